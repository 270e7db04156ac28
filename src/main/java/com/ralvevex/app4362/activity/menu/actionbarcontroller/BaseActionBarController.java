/*
 * Holds the action bar state shared by the drawer and sliding menu controllers. turnOn shows the
 * drawer indicator for top-level screens, and turnOff shows the up arrow for nested ones.
 */
package com.ralvevex.app4362.activity.menu.actionbarcontroller;

import android.support.annotation.CallSuper;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMenuTemplate;

public class BaseActionBarController {

    protected final AppCompatActivity mActivity;
    protected final Toolbar mToolbar;
    protected final AbstractMenuTemplate mTemplate;

    /**
     * Not set here; each subclass constructor must assign it, since turnOn and turnOff dereference
     * it.
     */
    protected ActionBarDrawerToggle mDrawerToggle;

    BaseActionBarController(AppCompatActivity activity, Toolbar toolbar,
                                   AbstractMenuTemplate template) {
        mActivity = activity;
        mToolbar = toolbar;
        mTemplate = template;
    }

    @CallSuper
    public void turnOn() {
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mDrawerToggle.syncState();
        // A zero id means the template has no custom icon. A non-zero id is set after syncState so
        // the toggle's own indicator does not replace it.
        int drawerIconId = mTemplate.drawerIconId();
        if (drawerIconId != 0) {
            mToolbar.setNavigationIcon(drawerIconId);
        }
    }

    @CallSuper
    public void turnOff() {
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerToggle.syncState();
    }

    public interface OnMenuClosedListener {
        void onMenuClosed();
    }
}
