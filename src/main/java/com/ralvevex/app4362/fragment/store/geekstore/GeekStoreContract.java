/*
 * Pairs the store screen's view callbacks with an abstract presenter that loads apps near a point
 * and uninstalls one app.
 */
package com.ralvevex.app4362.fragment.store.geekstore;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.store.App;

import java.util.List;

public interface GeekStoreContract {

    interface View {

        void showErrorToast(@StringRes Integer messageRes, String message);

        void onGetAppsSuccess(List<App> apps);

        void onUnInstallSuccess(App app);
    }


    abstract class Presenter extends BasePresenter {

        /**
         * Results come back asynchronously through the View callbacks rather than as return
         * values.
         */
        abstract void getApps(double latitude, double longitude, int distanceMeters);

        abstract void unInstallApp(App app);
    }
}
