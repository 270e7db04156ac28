/*
 * Builds the Substance style of navigation drawer and returns its state object. It paints the
 * drawer container with the brand gradient, widens it past the start edge, scales the content
 * while the drawer slides, inflates the drawer layout into the container and then fills the item
 * list from the menu config. Profile and settings get their own controls rather than list rows.
 * The returned state has its profile and log-out views refreshed once before return.
 */
package com.ralvevex.app4362.activity.menu.drawerinitializer;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.model.settings.NavigationItem;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app4362.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app4362.util.MeasureUtils;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.view.substance.SubstanceDrawerUserProfileView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SubstanceNavigationDrawerInitializer {

    public static BaseNavigationDrawerState init(Activity activity, DrawerLayout drawerLayout, LinearLayout drawerContainer, View fragmentContainer) {
        // The activity must implement MenuController or this cast throws ClassCastException.
        return init(activity, (MenuController) activity, drawerLayout, drawerContainer, fragmentContainer);
    }

    private static BaseNavigationDrawerState init(final Activity activity, MenuController menuController, final DrawerLayout drawerLayout, LinearLayout drawerContainer, final View fragmentContainer) {
        Timber.d("init");

        // The brand gradient's colors run top to bottom across the whole container.
        drawerContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, menuController.getBrandGradient().getColors()));

        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerContainer.getLayoutParams();
        layoutParams.width = DrawerLayout.LayoutParams.MATCH_PARENT;
        // The negative start margin shifts the full-width container 64dp, converted to pixels,
        // beyond the start edge.
        layoutParams.setMarginStart(-MeasureUtils.dp2px(drawerContainer.getResources(), 64.0f));
        drawerContainer.setLayoutParams(layoutParams);

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Scale is 1 + 0.03 × slideOffset: closed (0) keeps 1.0, half open (0.5) gives
                // 1.015, fully open (1) about 1.03, so the content grows slightly as the drawer
                // opens.
                float scale = 1 - (slideOffset * -0.029999971f);
                fragmentContainer.setScaleX(scale);
                fragmentContainer.setScaleY(scale);

                // Runs on every slide event, so any open keyboard is dismissed as soon as the
                // drawer moves.
                SoftKeyboardUtils.hideKeyboard(activity);
            }
        });

        // With attachToRoot true the inflated layout is added to drawerContainer and the returned
        // view is that container, so later lookups search inside it.
        View drawerViewContainer = LayoutInflater.from(activity).inflate(R.layout.content_navigation_drawer_substance, drawerContainer, true);

        final SubstanceDrawerUserProfileView userProfileView = (SubstanceDrawerUserProfileView) drawerViewContainer.findViewById(R.id.user_profile);
        // When profiles are off, the view keeps the visibility its layout gives it and gets no
        // controller or click handler, but it is still handed to the state.
        if (menuController.menuConfigStorage().menuConfig().isProfileAvailable()) {
            userProfileView.setVisibility(View.VISIBLE);
            userProfileView.setMenuController(menuController);
            // type 2 is the user profile
            userProfileView.setOnClickListener(view -> menuController.getNavigationController()
                    .getDrawerRunnables(2, menuController.menuConfigStorage().findNavigationItemId(2), true).run());
        }

        // Logs out through LoggedUserSessionHelper using the account manager; this is the view
        // whose visibility the state later toggles.
        final View logOutButton = (View) drawerContainer.findViewById(R.id.log_out_button);
        logOutButton.setOnClickListener(view ->
                LoggedUserSessionHelper.logOutUser(menuController.getAccountManager()));

        RecyclerView recyclerView = (RecyclerView) drawerViewContainer.findViewById(R.id.navigation_recycler);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        List<DrawerItem> drawerMenuItems = new ArrayList<>();
        List<NavigationItem> navigationItems = menuController.menuConfigStorage().navigationItems();
        AbstractMenuTemplate menuTemplate = menuController.getMenuTemplate();
        // Indexed by item type, so each type that reaches the lookup must lie in 0 to 10.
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
        for (NavigationItem navigationItem : navigationItems) {
            // settings (6) and profile (2) are shown separately
            if (navigationItem.type() == 6 ||
                    navigationItem.type() == 2) {
                continue;
            }

            // Each row shares the unread counter read now; later counts are pushed through the
            // state's updateItemCounter.
            DrawerItem item = new DrawerItem(navigationItemsIcons[navigationItem.type()],
                    navigationItem.name(),
                    navigationItem.type(),
                    navigationItem.itemId(),
                    menuController.getUnreadMessagesConfig().getUnreadCounter(),
                    menuController.getNavigationController().getDrawerRunnables(navigationItem.type(), navigationItem.itemId(), true));
            drawerMenuItems.add(item);
        }

        BaseDrawerAdapter drawerAdapter = menuTemplate.getDrawerAdapter(drawerMenuItems, menuController.getBrandColors());
        recyclerView.setAdapter(drawerAdapter);

        ImageView closeDrawerButton = (ImageView) drawerContainer.findViewById(R.id.drawer_hide_icon);
        // Unlike the Blueberry style, this drawer is a DrawerLayout drawer, so it is closed at the
        // start gravity.
        closeDrawerButton.setOnClickListener(view -> drawerLayout.closeDrawer(GravityCompat.START));

        FrameLayout settingsContainer = (FrameLayout) activity.findViewById(R.id.settings_button);
        final Integer settingsItemId = menuController.menuConfigStorage().findNavigationItemId(6);
        // A -1 id means no settings item is configured, so the button is hidden rather than wired.
        if (settingsItemId == -1) {
            settingsContainer.setVisibility(View.GONE);
        } else {
            settingsContainer.setOnClickListener(view -> {
                Timber.d("onSettingsClick");
                menuController.getNavigationController().getDrawerRunnables(6, settingsItemId, true).run();
            });
        }

        FrameLayout logOutContainer = (FrameLayout) activity.findViewById(R.id.log_out_button);
        // Closes the drawer before logging out and navigating to the home page.
        logOutContainer.setOnClickListener(view -> {
            Timber.d("onLogoutClick");
            drawerLayout.closeDrawer(GravityCompat.START);
            menuController.getNavigationController().goLogOut();
            menuController.getNavigationController().goHomePage();
        });

        BaseNavigationDrawerState state = new SubstanceNavigationDrawerState(drawerAdapter, userProfileView, logOutButton, menuController);
        // Fills the profile view and sets log-out visibility from the stored account before
        // returning.
        state.refreshUserProfile();

        return state;
    }
}
