/*
 * Renders one drawer row as a title with an optional count badge, and runs that row's click action
 * when its container is tapped. The constructor wires the views through ButterKnife and keeps one
 * brand color. bind passes that color on as the badge color, with white text.
 */
package com.ralvevex.app4362.recycler.holder.drawer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.view.NotificationBadgeView;

public class BlueberryDrawerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_text) TextView mItem;
    @BindView(R.id.notification_badge_view) NotificationBadgeView mNotificationBadgeView;

    private DrawerItem mDrawerItem;
    private int mBrandColor;

    public BlueberryDrawerViewHolder(View itemView, int brandColor) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mBrandColor = brandColor;
    }

    public void bind(DrawerItem drawerItem) {
        mDrawerItem = drawerItem;

        mItem.setText(drawerItem.title());

        ShowNotificationBadgeHelper.showNotificationBadgeIfNeed(drawerItem, mBrandColor, Color.WHITE, mNotificationBadgeView);
    }

    @OnClick(R.id.container)
    void onItemClicked() {
        // Uses the item saved by the latest bind, so bind must run before any click, and a
        // recycled holder fires the new row's action.
        mDrawerItem.onClickListener().run();
    }
}
