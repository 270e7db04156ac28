/*
 * Builds the Blueberry style of navigation menu once and returns a state object for later updates.
 * The initializer fills the navigation RecyclerView from the menu config, taking the layout
 * manager, decorations, icons and adapter from the menu template, then wires the close, settings
 * and log-out controls. The menu opens and closes through SlidingRootNav, so the DrawerLayout is
 * kept locked shut. The returned state has already had its account-dependent views refreshed once.
 */
package com.ralvevex.app4362.activity.menu.drawerinitializer;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.model.settings.NavigationItem;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app4362.recycler.adapter.drawer.BaseDrawerAdapter;
import com.yarolegovich.slidingrootnav.SlidingRootNav;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BlueberryNavigationDrawerInitializer {

    public static BaseNavigationDrawerState init(Activity activity, DrawerLayout drawerLayout, SlidingRootNav slidingRootNav) {
        // The activity must implement MenuController, otherwise this cast throws
        // ClassCastException.
        return initNavigationDrawer(activity, (MenuController) activity, drawerLayout, slidingRootNav);
    }

    private static BaseNavigationDrawerState initNavigationDrawer(final Activity activity, final MenuController menuController, final DrawerLayout drawerLayout, final SlidingRootNav slidingRootNav) {
        Timber.d("initNavigationDrawer");

        AbstractMenuTemplate menuTemplate = menuController.getMenuTemplate();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START); // disabling drawer swipes

        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.navigation_recycler);
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter its own
        // size, so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = menuTemplate.getDrawerLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollbarPosition(getScrollBarPosition(activity));

        for (RecyclerView.ItemDecoration itemDecoration : menuTemplate.getItemDecorations(activity)) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        // Indexed by navigation item type, so each type that reaches the lookup must be 0 to 10;
        // type 6 has a slot but is never looked up here.
        final Integer[] navigationItemsIcons = {
                menuTemplate.drawerFeedIcon(),
                menuTemplate.drawerShopIcon(),
                menuTemplate.drawerMyProfileIcon(),
                menuTemplate.drawerAboutIcon(),
                menuTemplate.drawerGalleryIcon(),
                menuTemplate.drawerChatIcon(),
                menuTemplate.drawerMySettingsIcon(),
                menuTemplate.drawerBookingIcon(),
                menuTemplate.drawerEventIcon(),
                menuTemplate.drawerTourIcon(),
                menuTemplate.drawerAddonIcon()};

        List<DrawerItem> drawerMenuItems = new ArrayList<>();
        for (NavigationItem navigationItem : menuController.menuConfigStorage().navigationItems()) {
            // type 6 is settings, shown separately
            if (navigationItem.type() != 6) {
                // Every item gets the same unread counter value read at build time; later values
                // can be pushed through the state's updateItemCounter.
                DrawerItem item = new DrawerItem(navigationItemsIcons[navigationItem.type()],
                        navigationItem.name(),
                        navigationItem.type(),
                        navigationItem.itemId(),
                        menuController.getUnreadMessagesConfig().getUnreadCounter(),
                        menuController.getNavigationController().getDrawerRunnables(navigationItem.type(), navigationItem.itemId(), true));
                drawerMenuItems.add(item);
            }
        }
        // The adapter class comes from the template; the list passed in already has the settings
        // item removed.
        BaseDrawerAdapter drawerAdapter = menuTemplate.getDrawerAdapter(drawerMenuItems, menuController.getBrandColors());
        recyclerView.setAdapter(drawerAdapter);

        ImageView closeDrawerButton = (ImageView) activity.findViewById(R.id.drawer_hide_icon);
        closeDrawerButton.setOnClickListener(view -> slidingRootNav.closeMenu());

        LinearLayout settingsContainer = (LinearLayout) activity.findViewById(R.id.settings_container);
        // A -1 id means the config has no settings item, so the footer row is hidden instead of
        // getting a click handler.
        final Integer settingsItemId = menuController.menuConfigStorage().findNavigationItemId(6);
        if (settingsItemId == -1) {
            settingsContainer.setVisibility(View.GONE);
        } else {
            settingsContainer.setOnClickListener(view -> {
                Timber.d("onSettingsClick");
                menuController.getNavigationController().getDrawerRunnables(6, settingsItemId, true).run();
            });
        }

        LinearLayout logOutContainer = (LinearLayout) activity.findViewById(R.id.logout_container);
        // Closes the sliding menu first, then logs out, then returns to the home page.
        logOutContainer.setOnClickListener(view -> {
            Timber.d("onLogoutClick");
            slidingRootNav.closeMenu();
            menuController.getNavigationController().goLogOut();
            menuController.getNavigationController().goHomePage();
        });

        BaseNavigationDrawerState state = new BlueberryNavigationDrawerState(drawerAdapter, logOutContainer, menuController);
        // Sets the log-out row's visibility from the current account before the state is handed
        // back.
        state.refreshUserProfile();

        return state;
    }

    /**
     * Keeps the scrollbar on the layout's start side: right in right-to-left layouts, left
     * otherwise.
     */
    private static int getScrollBarPosition(Activity activity) {
        if (activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return View.SCROLLBAR_POSITION_RIGHT;
        }
        return View.SCROLLBAR_POSITION_LEFT;
    }
}
