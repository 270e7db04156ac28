/*
 * Decides whether to show the login dialog and, if so, shows it 20 seconds later. The five
 * conditions are checked twice: once now and once when the delayed task runs, using whichever
 * activity is current at that time. In between, the user may have logged in, left the menu screen,
 * or opened the account screen. The dialog-shown flag in the config is set only after the dialog
 * is actually shown.
 */
package com.ralvevex.app4362.activity.menu;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ralvevex.app4362.MainApplication;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.stat.LoginPopupConfig;
import com.ralvevex.app4362.fragment.account.MyAccountFragment;
import com.ralvevex.app4362.fragment.account.logindialog.BaseLoginDialogFragment;
import com.ralvevex.app4362.fragment.chat.history.BaseChatHistoryFragment;

class LoginPopupHelper {

    /**
     * 1000 * 20 = 20,000 ms, which is 20 seconds.
     */
    private static final int DELAY_MILLIS = 1000 * 20;

    static void showLoginDialogIfNecessary(AccountManager accountManager, LoginPopupConfig loginPopupConfig,
                                           Context applicationContext, MenuController controller) {
        if (isShowPopup(accountManager, loginPopupConfig,
                ((MainApplication) applicationContext.getApplicationContext()).getCurrentActivity(),
                controller)) {
            // new Handler() binds to the calling thread's looper. MenuActivity calls this from
            // onResume, so the delayed task runs on the main thread.
            new Handler().postDelayed(() -> {
                // The activity is fetched again because the one current 20 seconds earlier may
                // have been replaced or finished.
                AppCompatActivity activity = ((MainApplication) applicationContext.getApplicationContext()).getCurrentActivity();
                if (isShowPopup(accountManager, loginPopupConfig, activity, controller)) {
                    controller.getMainTemplate().createLoginPopupFragment()
                            .show(activity.getSupportFragmentManager(), BaseLoginDialogFragment.TAG);
                    loginPopupConfig.setDialogShown(true);
                }
            }, DELAY_MILLIS);
        }
    }

    private static boolean isMenuActivity(AppCompatActivity activity) {
        return (activity instanceof MenuActivity);
    }

    private static boolean isForbiddenFragment(AppCompatActivity activity) {
        // Only the fragment registered under MyAccountFragment's tag is inspected. The popup is
        // blocked when that fragment is a MyAccountFragment or a BaseChatHistoryFragment.
        Fragment activeFragment = activity.getSupportFragmentManager().findFragmentByTag(MyAccountFragment.TAG);
        return (activeFragment != null && (activeFragment instanceof MyAccountFragment || activeFragment instanceof BaseChatHistoryFragment));
    }

    private static boolean isShowPopup(AccountManager accountManager, LoginPopupConfig loginPopupConfig,
                                       AppCompatActivity activity, MenuController menuController) {
        // Evaluation short-circuits, so a stored account stops the check before any activity is
        // examined. isMenuActivity returns false for a null activity, which means
        // isForbiddenFragment only runs with a non-null MenuActivity.
        return !accountManager.isAccountExist() &&
                !loginPopupConfig.isPopupAlreadyShown() &&
                isMenuActivity(activity) &&
                !isForbiddenFragment(activity) &&
                menuController.appConfigStorage().isAuthPopupEnable();
    }

}
