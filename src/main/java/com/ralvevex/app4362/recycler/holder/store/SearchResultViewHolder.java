/*
 * Shows an app search result with its logo, its name and an install-state icon, and flips that
 * state when the icon is tapped. bind loads the logo, sets the name and picks the icon drawable.
 * The click handler, wired by the binding class, updates the icon and the model and posts an event
 * for the current app.
 */
package com.ralvevex.app4362.recycler.holder.store;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.model.eventbus.store.InstallAppClickedEvent;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.search_app_logo_iv) ImageView mAppLogoIv;
    @BindView(R.id.search_app_name_tv) TextView mAppNameTv;
    @BindView(R.id.install_state_iv) ImageView mInstallStateIv;

    @BindDrawable(R.drawable.ic_install_app) Drawable mAppNotInstalledDrawable;
    @BindDrawable(R.drawable.ic_installed_app) Drawable mAppInstalledDrawable;

    /**
     * The app from the latest bind, which the install click both reads and changes.
     */
    private App mAppModel;
    private ImageDownloader mImageDownloader;

    public SearchResultViewHolder(View itemView, ImageDownloader imageDownloader) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mImageDownloader = imageDownloader;
    }

    public void bind(App appModel) {
        mAppModel = appModel;
        mImageDownloader.downloadArtyGeekImage(appModel.iconName(), R.drawable.image_placeholder, mAppLogoIv);
        mAppNameTv.setText(appModel.name());
        setInstallState(mAppModel.isInstalled());
    }

    private void setInstallState(boolean installed) {
        mInstallStateIv.setImageDrawable(installed ? mAppInstalledDrawable : mAppNotInstalledDrawable);
    }

    @OnClick(R.id.install_state_iv)
    void onInstallClicked() {
        MultiplyClickPreventor.prevent(mInstallStateIv);
        // The state is read before anything changes. For example, an app that is not installed
        // gets the installed icon, then an InstallAppClickedEvent with a null view, then
        // isInstalled set to true.
        boolean currentInstalled = mAppModel.isInstalled();
        setInstallState(!currentInstalled);
        // The event is posted before the model flag changes, so a subscriber delivered on the
        // posting thread still sees the old isInstalled value.
        EventBus.getDefault().post(new InstallAppClickedEvent(mAppModel, null));
        mAppModel.setIsInstalled(!currentInstalled);
    }
}
