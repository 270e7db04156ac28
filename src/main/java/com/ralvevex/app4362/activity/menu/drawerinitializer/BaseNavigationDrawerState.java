/*
 * Holds the drawer adapter, the log-out view and the menu controller that a drawer style's
 * initializer wires up, so the activity can later refresh the account-dependent views and update
 * per-item counters.
 */
package com.ralvevex.app4362.activity.menu.drawerinitializer;

import android.view.View;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.recycler.adapter.drawer.BaseDrawerAdapter;

public abstract class BaseNavigationDrawerState {

    protected final BaseDrawerAdapter mAdapter;
    protected final View mLogOutView;
    protected final MenuController mMenuController;

    public BaseNavigationDrawerState(BaseDrawerAdapter adapter, View logOutView, MenuController menuController) {
        mAdapter = adapter;
        mLogOutView = logOutView;
        mMenuController = menuController;
    }

    protected void setLogOutVisibility(int visibility) {
        // The log-out view is optional; a null one is skipped.
        if (mLogOutView != null) {
            mLogOutView.setVisibility(visibility);
        }
    }

    public abstract void refreshUserProfile();

    public void updateItemCounter(int position, int counter) {
        mAdapter.updateItemCounter(position, counter);
    }
}
