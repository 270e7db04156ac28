/*
 * Pairs the splash view and presenter. The view extends OnRefreshListener so that pull-to-refresh
 * reaches the activity. The presenter is given the activity and app id to start, plus the
 * permission results and the destroy signal.
 */
package com.ralvevex.app4362.activity.splash;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.model.settings.menu.MenuConfig;

interface SplashContract {

    interface View extends BaseContract, SwipeRefreshLayout.OnRefreshListener {

        void cancelRefreshing();

        void closeView();

        void setDefaultFont(String fontPath);

        void showErrorToast(@StringRes Integer errorCode, String toastText);

        void showProgress(int indicatorColor);

        void showToast(String toastText);

        void updateColors(MenuConfig menuConfig);

        void startUserLocationService();

        void startMenuActivity();

    }

    interface Presenter {

        void onDestroy();

        /**
         * The activity is needed to raise the runtime permission request before the config is
         * fetched.
         */
        void attemptRequestAppConfig(Activity activity, int appId);

        void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults);

    }
}
