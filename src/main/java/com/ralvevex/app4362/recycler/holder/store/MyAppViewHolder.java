/*
 * Shows one of the user's apps with its icon, name and installed state, and turns touches into
 * EventBus events. A tap posts InstallAppClickedEvent for an app that is not installed and
 * AppClickedEvent otherwise. A long press shows a popup menu whose delete item posts
 * AppDeleteEvent. All three handlers use the app stored by the most recent bind.
 */
package com.ralvevex.app4362.recycler.holder.store;

import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.model.eventbus.store.AppClickedEvent;
import com.ralvevex.app4362.model.eventbus.store.AppDeleteEvent;
import com.ralvevex.app4362.model.eventbus.store.InstallAppClickedEvent;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.util.MultiplyClickPreventor;
import com.ralvevex.app4362.util.PopupMenuHelper;
import com.ralvevex.app4362.view.DownloadableIconView;

import org.greenrobot.eventbus.EventBus;

public class MyAppViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,
        View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.downloadable_icon) DownloadableIconView mDownloadableView;
    @BindView(R.id.title) TextView mTitleView;

    private App mApp;

    public MyAppViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bind(App app, BaseContract contract) {
        mApp = app;
        mTitleView.setText(app.name());
        // The icon is loaded into the inner icon view of the downloadable view, with a transparent
        // placeholder shown until it arrives.
        contract.getImageDownloader().downloadArtyGeekImage(app.iconName(), R.drawable.image_placeholder_transparent,
                mDownloadableView.iconView());
        mDownloadableView.setIsDownloaded(app.isInstalled());
    }

    @Override
    public void onClick(View view) {
        MultiplyClickPreventor.prevent(view);
        if (!mApp.isInstalled())
            EventBus.getDefault().post(new InstallAppClickedEvent(mApp, mDownloadableView));
        else
            EventBus.getDefault().post(new AppClickedEvent(mApp));
    }

    @Override
    public boolean onLongClick(View view) {
        PopupMenuHelper.show(R.menu.menu_item_my_app, mDownloadableView, this);
        // Returning true marks the long press as handled, so the view does not also run onClick
        // for the same touch.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_delete) {
            EventBus.getDefault().post(new AppDeleteEvent(mApp));
        }
        // Returns false for every item, including delete after its event is posted.
        return false;
    }
}
