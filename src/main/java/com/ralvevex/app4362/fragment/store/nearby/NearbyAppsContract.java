/*
 * Declares how the nearby-apps screen and its presenter talk: the View scrolls and refreshes the
 * app cards, shows error toasts, a retry snackbar or the root layout and navigates back, while the
 * Presenter loads locations, relays permission results, handles install clicks and card selection
 * and hands out the image downloader.
 */
package com.ralvevex.app4362.fragment.store.nearby;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.model.store.App;

import java.util.List;

public interface NearbyAppsContract {

    interface View {

        void moveRecyclerToPosition(int position);

        void updateCurrentCard();

        void showPermissionToast();

        void showLoadLocationSnackBar();

        void showNoNetworkToast();

        void goBack();

        void showRootView();

        void updateAppsList(List<App> apps);
    }

    abstract class Presenter extends BasePresenter {

        /**
         * Package-private, so a subclass must live in this package.
         */
        abstract void attemptRequestLocation(Fragment fragment);

        abstract void loadLocations();

        abstract void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults);

        abstract void onInstallClick(App app);

        abstract ImageDownloader getImageDownloader();

        abstract void updateSelectedApp(App app);
    }
}
