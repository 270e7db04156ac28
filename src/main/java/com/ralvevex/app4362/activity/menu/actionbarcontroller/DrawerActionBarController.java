/*
 * Drives a standard DrawerLayout. An ActionBarDrawerToggle hides the keyboard and posts
 * DrawerOpenedEvent when the drawer opens, and reports closing to the listener. turnOn and turnOff
 * switch between a swipeable drawer with its indicator and a locked drawer whose toolbar arrow
 * pops the fragment back stack.
 */
package com.ralvevex.app4362.activity.menu.actionbarcontroller;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.eventbus.DrawerOpenedEvent;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app4362.util.SoftKeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class DrawerActionBarController extends BaseActionBarController implements View.OnClickListener {

    private final DrawerLayout mDrawer;

    public DrawerActionBarController(AppCompatActivity activity, DrawerLayout drawer,
                                     Toolbar toolbar, AbstractMenuTemplate template,
                                     OnMenuClosedListener onMenuClosedListener) {
        super(activity, toolbar, template);
        mDrawer = drawer;
        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawer, toolbar,
                R.string.OPEN_NAVIGATION_DRAWER, R.string.CLOSE_NAVIGATION_DRAWER) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                SoftKeyboardUtils.hideKeyboard(activity);
                EventBus.getDefault().post(new DrawerOpenedEvent());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                onMenuClosedListener.onMenuClosed();
            }
        };
        // Registering the toggle as a drawer listener is what lets its open and close callbacks
        // above fire.
        mDrawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    @Override
    public void turnOn() {
        super.turnOn();
        // Clearing the listener hands toolbar navigation clicks back to the toggle, which opens
        // the drawer.
        mDrawerToggle.setToolbarNavigationClickListener(null);
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void turnOff() {
        super.turnOff();
        // With the indicator off, the toggle forwards navigation clicks here. Locking the drawer
        // closed stops a swipe from opening it on a nested screen.
        mDrawerToggle.setToolbarNavigationClickListener(this);
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onClick(View v) {
        mActivity.getSupportFragmentManager().popBackStack();
    }
}
