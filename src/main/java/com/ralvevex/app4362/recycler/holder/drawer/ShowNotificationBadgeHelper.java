/*
 * Shows a drawer row's count badge with the given colors only for items of type 5 whose counter is
 * positive. All other items get GONE, so a recycled row never keeps an earlier badge.
 */
package com.ralvevex.app4362.recycler.holder.drawer;

import android.view.View;

import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.view.NotificationBadgeView;

class ShowNotificationBadgeHelper {

    static void showNotificationBadgeIfNeed(DrawerItem drawerItem, int badgeColor, int textColor, NotificationBadgeView badgeView) {
        int itemTypeProfile = 5;

        int counter = drawerItem.counter();
        if (drawerItem.type() == itemTypeProfile && counter > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setNotificationCount(counter);
            badgeView.setBadgeColor(badgeColor);
            badgeView.setTextColor(textColor);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }
}
