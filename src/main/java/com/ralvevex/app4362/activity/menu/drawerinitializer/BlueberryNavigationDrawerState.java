/*
 * Drawer state for the Blueberry menu: refreshing the profile shows the log-out row only when an
 * account exists and hides it otherwise.
 */
package com.ralvevex.app4362.activity.menu.drawerinitializer;

import android.view.View;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.recycler.adapter.drawer.BaseDrawerAdapter;

public class BlueberryNavigationDrawerState extends BaseNavigationDrawerState {

    public BlueberryNavigationDrawerState(BaseDrawerAdapter adapter, View logOutView, MenuController menuController) {
        super(adapter, logOutView, menuController);
    }

    @Override
    public void refreshUserProfile() {
        // Only the account's presence is checked; this style shows no profile details.
        boolean isAccountExist = mMenuController.getAccountManager().isAccountExist();
        setLogOutVisibility(isAccountExist ? View.VISIBLE : View.GONE);
    }
}
