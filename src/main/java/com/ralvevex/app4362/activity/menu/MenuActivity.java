/*
 * Main screen that hosts the app's fragments behind a navigation menu. Depending on the menu
 * config it builds either a sliding root menu or a DrawerLayout menu, then hands navigation, back
 * handling and notification intents to the resulting BaseNavigationController. EventBus handlers
 * update the drawer counter and profile and react to chat, popup-cancel, unauthorized and
 * block-screen events; they are active only between onStart and onStop. Each creation restores the
 * cart, starts push and chat, and saving state stores the cart. Permission requests made through
 * requestPermission are held until a single result is forwarded.
 */
package com.ralvevex.app4362.activity.menu;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.BlockScreenActivity;
import com.ralvevex.app4362.activity.base.BasePresenterActivity;
import com.ralvevex.app4362.activity.menu.drawerinitializer.BaseNavigationDrawerState;
import com.ralvevex.app4362.activity.menu.drawerinitializer.BlueberryNavigationDrawerInitializer;
import com.ralvevex.app4362.activity.menu.drawerinitializer.SubstanceNavigationDrawerInitializer;
import com.ralvevex.app4362.activity.menu.navigationcontroller.BaseNavigationController;
import com.ralvevex.app4362.activity.menu.navigationcontroller.DrawerNavigationControllerImpl;
import com.ralvevex.app4362.activity.menu.navigationcontroller.SlidingNavigationControllerImpl;
import com.ralvevex.app4362.activity.splash.SplashActivity;
import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.ralvevex.app4362.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app4362.model.eventbus.UnauthorizedReceivedEvent;
import com.ralvevex.app4362.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app4362.model.eventbus.chat.ChatOpenedEvent;
import com.ralvevex.app4362.model.eventbus.chat.UpdateMenuAdapterEvent;
import com.ralvevex.app4362.model.eventbus.event.CancelPopupsEvent;
import com.ralvevex.app4362.model.eventbus.profile.ProfileEditEvent;
import com.ralvevex.app4362.model.eventbus.profile.UserLoggedInEvent;
import com.ralvevex.app4362.model.eventbus.profile.UserLoggedOutEvent;
import com.ralvevex.app4362.model.settings.NavigationItem;
import com.ralvevex.app4362.model.settings.ShareConfig;
import com.ralvevex.app4362.model.settings.menu.MenuConfig;
import com.ralvevex.app4362.push.PushServiceStarter;
import com.ralvevex.app4362.service.ChatService;
import com.ralvevex.app4362.util.SoftKeyboardUtils;
import com.ralvevex.app4362.util.permission.PermissionHelper;
import com.ralvevex.app4362.util.popup.PopupService;
import com.ralvevex.app4362.view.dialog.ShareDialogHelper;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MenuActivity extends BasePresenterActivity implements MenuContract.View {

    /**
     * Share text used when the app settings contain no share config.
     */
    public static final String EMPTY_STRING = "";

    @BindView(R.id.menu_activity_root)
    DrawerLayout mDrawer;
    @BindView(R.id.fragment_container)
    View mFragmentContainer;
    @BindView(R.id.drawer_container)
    LinearLayout mDrawerContainer;

    private MenuContract.Presenter mPresenter;
    /**
     * Set together with mDrawerState by initDrawer. Both stay null when onCreate sends the user to
     * the splash screen and returns early.
     */
    private BaseNavigationController mNavigationController;
    private BaseNavigationDrawerState mDrawerState;
    /**
     * Created lazily by getPopupService. It stays null until something asks for it, which
     * onCancelPopupsEvent checks for.
     */
    private PopupService mPopupService;

    /**
     * Holds one pending permission request. It is cleared after its result is forwarded.
     */
    private PermissionHelper mPermissionHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MenuActivity.class));
    }

    public static Bundle createNotificationExtras(int type, String id, String alert) {
        return BaseNavigationController.Companion.createNotificationExtras(type, id, alert);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        mPresenter = new MenuPresenter(this);
        // Runs before the layout is inflated and before the view direction is chosen.
        mPresenter.setAppLocale(getBaseContext());

        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);

        initViewDirection();

        // With an invalid config the user goes to the splash screen and this activity finishes.
        // Returning here skips drawer setup, but the presenter created above still exists for
        // onDestroy.
        if (!appConfigStorage().isValid()) {
            SplashActivity.start(this);
            finish();
            return;
        }

        SoftKeyboardUtils.setInputHiddenAdjPan(this);
        initDrawer();

        // Only on a first creation. After recreation the initial fragment and the notification are
        // not handled again, and later intents arrive through onNewIntent.
        if (savedInstanceState == null) {
            Timber.d("onCreate, first time");
            // The first configured navigation item becomes the initial screen. An empty list would
            // throw on get(0).
            List<NavigationItem> menuItems = menuConfigStorage().navigationItems();
            // run to set the initial fragment
            mNavigationController.getDrawerRunnables(menuItems.get(0).type(), menuItems.get(0).itemId(), false)
                    .run();
            mNavigationController.handleNotificationIntent(getIntent());
            getPopupService().checkAnyTrigger();
        } else {
            Timber.d("onCreate, activity recreated");
        }

        // Runs on every creation and reads back what onSaveInstanceState stored through storeCart.
        mPresenter.restoreCart();
        initTask();
        onRegisterDeviceToken();
    }

    private void initViewDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, Arabic and Hebrew ("iw" is Java's legacy code for Hebrew) force
            // right-to-left; every other language gets left-to-right.
            boolean isRtl = Locale.getDefault().getLanguage().equalsIgnoreCase("ar") ||
                    Locale.getDefault().getLanguage().equalsIgnoreCase("iw");
            int layoutDirection;
            if (isRtl) {
                layoutDirection = View.LAYOUT_DIRECTION_RTL;
            } else {
                layoutDirection = View.LAYOUT_DIRECTION_LTR;
            }
            getWindow().getDecorView().setLayoutDirection(layoutDirection);
        }
    }

    @Override
    public PopupService getPopupService() {
        if (mPopupService == null) {
            mPopupService = new PopupService(this, this);
        }
        return mPopupService;
    }

    private void initDrawer() {
        MenuConfig menuConfig = menuConfigStorage().menuConfig();
        // A missing menu config falls back to the substance drawer. A menu type matching neither
        // case leaves the controller and drawer state unset.
        if (menuConfig == null) {
            initSubstanceMenu();
        } else {
            switch (menuConfig.getMenuType()) {
                case ESSENTIAL: {
                    initEssentialMenu();
                    break;
                }
                case SUBSTANCE: {
                    initSubstanceMenu();
                    break;
                }
            }
        }
    }

    private void initEssentialMenu() {
        // Content cannot be clicked while the menu is open. The gravity makes the menu slide in
        // from the side where reading starts.
        SlidingRootNav slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuLayout(R.layout.content_navigation_drawer_blueberry)
                .withContentClickableWhenMenuOpened(false)
                .withGravity(getMenuSlidingGravity())
                .inject();
        mNavigationController = new SlidingNavigationControllerImpl(this, mDrawer, slidingRootNav);
        mDrawerState = BlueberryNavigationDrawerInitializer.init(this, mDrawer, slidingRootNav);
    }

    private void initSubstanceMenu() {
        mNavigationController = new DrawerNavigationControllerImpl(this, mDrawer);
        mDrawerState = SubstanceNavigationDrawerInitializer.init(this
                , mDrawer
                , mDrawerContainer
                , mFragmentContainer
        );
    }

    private SlideGravity getMenuSlidingGravity() {
        // Right-to-left layouts slide the menu from the right; all others slide it from the left.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return SlideGravity.RIGHT;
        } else {
            return SlideGravity.LEFT;
        }
    }

    @Override
    public void initActionBar(Toolbar toolbar) {
        mNavigationController.initActionBar(toolbar);
    }

    private void initTask() {
        Timber.d("initTask");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, only the color is set for the recent-apps entry; label and icon
            // are passed as null.
            setTaskDescription(new ActivityManager.TaskDescription(null, null, getBrandColor()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Notifications delivered to the running activity go through the same handling as the
        // launch intent in onCreate.
        mNavigationController.handleNotificationIntent(intent);
    }

    @Override
    public void onRegisterDeviceToken() {
        Timber.d("onRegisterDeviceToken");
        PushServiceStarter.create().start(this);
        // The chat connection is attempted here on creation and again in every onStart.
        ChatService.tryConnect(this);
    }

    @Override
    public void onUnregisterDeviceToken() {
        Timber.d("onUnregisterDeviceToken");
        mPresenter.requestUnregisterDeviceToken(this);
        ChatService.disconnect(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("onSaveInstanceState");
        // The cart is stored each time state is saved, so a recreated activity can restore it in
        // onCreate.
        mPresenter.storeCart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("onStart");
        ChatService.tryConnect(this);
        // Registering in onStart and unregistering in onStop means the @Subscribe handlers below
        // run only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");
        // The activity is passed both as the Context and as the MenuController.
        LoginPopupHelper.showLoginDialogIfNecessary(getAccountManager(), getLoginPopupConfig(), this, this);
        attemptShowShareDialog();
        mNavigationController.updateMenuState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnauthorizedReceived(UnauthorizedReceivedEvent event) {
        Timber.d("onUnauthorizedReceived");
        // This reacts only when no account is stored. With an account present, the event is
        // ignored here.
        if (!getAccountManager().isAccountExist()) {
            ChatService.disconnect(this);
            mNavigationController.onUnauthorizedReceived();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMenuAdapterEvent(UpdateMenuAdapterEvent event) {
        UnreadMessagesConfig chatConfig = getUnreadMessagesConfig();
        // Pushes the current unread chat count from UnreadMessagesConfig into the drawer state.
        mDrawerState.updateItemCounter(5, chatConfig.getUnreadCounter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelPopupsEvent(CancelPopupsEvent event) {
        // If the popup service was never created there is nothing to cancel, so no service is
        // created just for this.
        if (mPopupService != null) {
            mPopupService.cancelPreviousPopups();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatReceivedEvent(ChatMessageReceivedEvent event) {
        mNavigationController.onChatMessageReceived();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatOpenedEvent(ChatOpenedEvent event) {
        mNavigationController.onChatRoomOpened(event.getConversationId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBlockScreenReceived(ShowBlockScreenEvent event) {
        Timber.d("onShowBlockScreenReceived");
        // This activity finishes before the block screen starts, so returning from the block
        // screen does not land back here.
        finish();
        BlockScreenActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoggedInReceived(UserLoggedInEvent event) {
        // Logging in, logging out and editing the profile all trigger the same drawer profile
        // refresh.
        mDrawerState.refreshUserProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoggedOutReceived(UserLoggedOutEvent event) {
        mDrawerState.refreshUserProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileEditReceived(ProfileEditEvent event) {
        mDrawerState.refreshUserProfile();
    }

    private void attemptShowShareDialog() {
        Timber.d("attemptShowShareDialog");
        // The dialog appears only if the user has not shared yet and the share session has
        // expired. Without a share config the share text is the empty string.
        if (!getMarketingPopupConfig().isShared() && getMarketingPopupConfig().isSessionForShareExpired()) {
            ShareConfig shareConfig = appConfigStorage().appSettings().getShareConfig();
            new ShareDialogHelper(
                    this,
                    getMarketingPopupConfig(),
                    getBrandColor(),
                    shareConfig != null ? shareConfig.getApp() : EMPTY_STRING
            ).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("onPause");
        SoftKeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop");
        // Pairs with the registration in onStart.
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
        // The presenter is released after the framework teardown.
        mPresenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed");
        // The navigation controller handles back first. The default behavior runs only when the
        // controller returns false.
        if (!mNavigationController.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper is used once: after forwarding it is cleared, so a later result with no new
        // request is ignored.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
            mPermissionHelper = null;
        }
    }

    @Override
    public NavigationController getNavigationController() {
        return mNavigationController;
    }

    @Override
    public AppCompatActivity getActivity() {
        return MenuActivity.this;
    }

    @Override
    public void requestPermission(PermissionHelper permissionHelper) {
        // Replaces any pending helper, so only the newest request receives a result.
        mPermissionHelper = permissionHelper;
        mPermissionHelper.attemptRequestPermissions(this);
    }

}
