/*
 * Substance drawer state: each refresh restores the stored account and uses it to show or hide the
 * log-out view and to fill or clear the profile header.
 */
package com.ralvevex.app4362.activity.menu.drawerinitializer;

import android.view.View;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app4362.view.substance.SubstanceDrawerUserProfileView;

public class SubstanceNavigationDrawerState extends BaseNavigationDrawerState {

    private final SubstanceDrawerUserProfileView mUserProfileView;

    public SubstanceNavigationDrawerState(BaseDrawerAdapter adapter, SubstanceDrawerUserProfileView userProfileView, View logOutView, MenuController menuController) {
        super(adapter, logOutView, menuController);
        this.mUserProfileView = userProfileView;
    }

    @Override
    public void refreshUserProfile() {
        Account account = mMenuController.getAccountManager().restoreAccount();
        // A null account means no one is signed in: log-out is hidden and the profile view
        // switches to its no-account display.
        setLogOutVisibility(account == null ? View.GONE : View.VISIBLE);
        setUserProfile(account);
    }

    private void setUserProfile(Account account) {
        // The profile view is optional; without it only the log-out visibility changes.
        if (mUserProfileView != null) {
            if (account != null) {
                mUserProfileView.setUserAccount(account);
            } else {
                mUserProfileView.setNoUserAccount();
            }
        }
    }
}
