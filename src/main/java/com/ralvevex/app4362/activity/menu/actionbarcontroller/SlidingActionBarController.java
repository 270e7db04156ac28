/*
 * Adapts the action bar to a SlidingRootNav menu instead of a drawer, and the toggle only draws
 * the indicator. A drag state listener hides the keyboard when dragging starts. When a drag ends,
 * it posts DrawerOpenedEvent or notifies the close listener. turnOn and turnOff lock or unlock the
 * menu and replace the toolbar click handler.
 */
package com.ralvevex.app4362.activity.menu.actionbarcontroller;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.eventbus.DrawerOpenedEvent;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import org.greenrobot.eventbus.EventBus;

public class SlidingActionBarController extends BaseActionBarController {

    private final SlidingRootNav mSlidingRoot;

    public SlidingActionBarController(AppCompatActivity activity, DrawerLayout drawer,
                                      SlidingRootNav slidingRoot, Toolbar toolbar,
                                      AbstractMenuTemplate template,
                                      OnMenuClosedListener onMenuClosedListener) {
        super(activity, toolbar, template);
        // The toggle is never added as a drawer listener, so it only supplies the indicator icon
        // and state used by the base class.
        mDrawerToggle = new ActionBarDrawerToggle(activity, drawer, toolbar,
                R.string.OPEN_NAVIGATION_DRAWER, R.string.CLOSE_NAVIGATION_DRAWER);
        mDrawerToggle.syncState();
        mSlidingRoot = slidingRoot;
        mSlidingRoot.getLayout().addDragStateListener(new DragStateListener() {
            @Override
            public void onDragStart() {
                SoftKeyboardUtils.hideKeyboard(activity);
            }

            @Override
            public void onDragEnd(boolean isMenuOpened) {
                // Open and closed states are read from mSlidingRoot; a drag that ends in neither
                // state reports nothing.
                if (mSlidingRoot.isMenuOpened()) {
                    EventBus.getDefault().post(new DrawerOpenedEvent());
                }
                if (mSlidingRoot.isMenuClosed()) {
                    onMenuClosedListener.onMenuClosed();
                }
            }
        });
    }

    @Override
    public void turnOn() {
        super.turnOn();
        mSlidingRoot.setMenuLocked(false);
        mToolbar.setNavigationOnClickListener(view -> {
            // Opens the menu only when it is closed, so a click while it is open does nothing.
            if (mSlidingRoot.isMenuClosed()) {
                mSlidingRoot.openMenu();
            }
        });
    }

    @Override
    public void turnOff() {
        super.turnOff();
        mSlidingRoot.setMenuLocked(true);
        // While the menu is locked, the toolbar button acts as back and pops one fragment.
        mToolbar.setNavigationOnClickListener(view -> mActivity.getSupportFragmentManager()
                .popBackStack());
    }
}
