/*
 * Renders a drawer row with an icon, a title and an optional count badge, and runs the row's click
 * action when its container is tapped. The constructor wires the views through ButterKnife. bind
 * saves the item for the click handler and takes the badge color from the first brand color
 * string.
 */
package com.ralvevex.app4362.recycler.holder.drawer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.view.NotificationBadgeView;

import java.util.List;

public class SubstanceDrawerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon) ImageView mIcon;
    @BindView(R.id.item_text) TextView mItem;
    @BindView(R.id.notification_badge_view) NotificationBadgeView mNotificationBadgeView;

    private DrawerItem mDrawerItem;
    private final List<String> mBrandColors;

    public SubstanceDrawerViewHolder(View itemView, List<String> brandColors) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mBrandColors = brandColors;
    }

    public void bind(DrawerItem drawerItem) {
        mDrawerItem = drawerItem;
        mIcon.setImageResource(drawerItem.iconId());
        mItem.setText(drawerItem.title());

        // The brand list must be non-empty and its first entry must be a string Color.parseColor
        // accepts, such as "#FF0000", or this throws.
        ShowNotificationBadgeHelper.showNotificationBadgeIfNeed(drawerItem, Color.parseColor(mBrandColors.get(0)), Color.WHITE, mNotificationBadgeView);
    }

    @OnClick(R.id.container)
    void onItemClicked() {
        mDrawerItem.onClickListener().run();
    }
}
