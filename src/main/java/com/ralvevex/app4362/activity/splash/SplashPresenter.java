/*
 * Drives the splash flow. It asks for storage and location permissions, then fetches the menu and
 * app configs together whatever the outcome. It validates and stores both, then downloads the
 * brand image and then the watermark into local files one pass at a time, and finally tells the
 * view to open the menu. Only the granted path starts the location service. Some failures show a
 * toast and stop, leaving pull-to-refresh as the retry; a missing app config closes the view, and
 * download problems continue to the menu. Both request subscriptions are kept so that onDestroy
 * can cancel them.
 */
package com.ralvevex.app4362.activity.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Pair;

import com.ralvevex.app4362.component.AppConfigStorage;
import com.ralvevex.app4362.component.MenuConfigStorage;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.settings.AppBrand;
import com.ralvevex.app4362.model.settings.AppConfig;
import com.ralvevex.app4362.model.settings.menu.MenuConfig;
import com.ralvevex.app4362.util.ExternalFilePathUtils;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app4362.util.permission.PermissionHelper;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class SplashPresenter implements SplashContract.Presenter {

    /**
     * Requested together; the storage write grant is checked again in downloadImage before any
     * image is saved.
     */
    private static final String[] REQUIRED_PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };

    private final Context mContext;
    final SplashContract.View mView;
    final RequestManager mRequestManager;
    private final AppConfigStorage mAppConfigStorage;
    private final MenuConfigStorage mMenuConfigStorage;

    /**
     * Replaced on every attemptRequestAppConfig, so results go to the latest helper; it stays null
     * before the first attempt, hence the check in onRequestPermissionsResult.
     */
    private PermissionHelper mPermissionHelper;

    /**
     * Hold the latest config and image requests so that onDestroy can unsubscribe them.
     */
    private Subscription mAppConfigSubscription;
    private Subscription mImageDownloaderSubscriber;

    /**
     * The activity serves as the context, the view, and the source of the request manager and both
     * storages.
     */
    SplashPresenter(SplashActivity splashActivity) {
        mContext = splashActivity;
        mView = splashActivity;
        mRequestManager = splashActivity.getRequestManager();
        mAppConfigStorage = splashActivity.appConfigStorage();
        mMenuConfigStorage = splashActivity.menuConfigStorage();
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        if (null != mAppConfigSubscription && !mAppConfigSubscription.isUnsubscribed()) {
            mAppConfigSubscription.unsubscribe();
        }
        if (null != mImageDownloaderSubscriber && !mImageDownloaderSubscriber.isUnsubscribed()) {
            mImageDownloaderSubscriber.unsubscribe();
        }
    }

    @Override
    public void attemptRequestAppConfig(Activity activity, int appId) {
        Timber.d("attemptRequestAppConfig");
        OnPermissionGrantedListener onGrantedListener = new OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                Timber.d("onPermissionGranted");
                mView.startUserLocationService();
                requestAppConfig(appId);
            }
        };
        OnPermissionDeniedListener onDeniedListener = new OnPermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
                Timber.d("onPermissionDenied");
                requestAppConfig(appId);
            }
        };
        mPermissionHelper = new PermissionHelper(REQUIRED_PERMISSIONS, onGrantedListener, onDeniedListener);
        mPermissionHelper.attemptRequestPermissions(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
        if (null != mPermissionHelper) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    private void requestAppConfig(int appId) {
        Timber.d("requestAppConfig");
        ResponseSubscriber<Pair<MenuConfig, AppConfig>> subscriber = new ResponseSubscriber<Pair<MenuConfig, AppConfig>>() {
            @Override
            public void onSuccess(Pair<MenuConfig, AppConfig> dataPair) {
                Timber.d("requestAppConfig, onSuccess, " + dataPair);
                handleAppConfigResponse(dataPair);
            }

            @Override
            public void onError(RetrofitException retrofitException, @StringRes Integer errorCode, String fullErrorMessage) {
                Timber.e("requestAppConfig, onError");
                mView.cancelRefreshing();
                mView.showErrorToast(errorCode, fullErrorMessage);
            }
        };
        // zip pairs the first emission of each request, for example menu M and app A give Pair(M,
        // A), and an error from either goes to onError. The work runs on the io scheduler and the
        // results are delivered on the main thread, so the view calls run on the UI thread.
        mAppConfigSubscription = Observable.zip(mRequestManager.getMenuConfig(), mRequestManager.getAppConfig(appId), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void handleAppConfigResponse(Pair<MenuConfig, AppConfig> dataPair) {
        MenuConfig menuConfig = dataPair.first;
        Timber.d("handleAppConfigResponse " + menuConfig);
        // A null menu or one with no navigation items stops here with a toast, storing nothing and
        // ignoring the app config.
        if (menuConfig == null || menuConfig.getNavigationItems().isEmpty()) {
            mView.showToast("Menu config is wrong");
            return;
        }
        // Stored before the app config is handled, because requestImageDownloading later reads it
        // back from storage.
        mMenuConfigStorage.store(menuConfig);
        mView.updateColors(menuConfig);
        AppConfig appConfig = dataPair.second;
        onAppConfigReceived(appConfig);
    }

    private void onAppConfigReceived(AppConfig appConfig) {
        Timber.d("onAppConfigReceived " + appConfig);
        // A null app config is treated as an unknown app: toast, then close the splash.
        if (null == appConfig) {
            mView.showToast("This application doesn't exist");
            mView.closeView();
            return;
        }
        mView.cancelRefreshing();
        if (!appConfig.isBrandValid()) {
            mView.showToast("The application brand wasn't set up");
            return;
        }
        if (!appConfig.isSettingsValid()) {
            mView.showToast("The application settings is invalid");
            return;
        }
        // Stored before attemptImageDownloading, which reads the brand from this storage rather
        // than from the response.
        mAppConfigStorage.store(appConfig);
        attemptImageDownloading();
    }

    private void attemptImageDownloading() {
        Timber.d("attemptImageDownloading");
        AppBrand appBrand = mAppConfigStorage.appBrand();
        // The brand image comes first, then the watermark, each fetched only if it is named and
        // its local file is missing. Example: the image is present locally and the watermark is
        // named but absent, so the watermark is downloaded; when both are present, the menu opens.
        if (!Utils.isEmpty(appBrand.imageName()) && !isLocalImageExist(appBrand.localImagePath(mContext))) {
            downloadImage(appBrand.imageName());
        } else if (!Utils.isEmpty(appBrand.watermark()) && !isLocalImageExist(appBrand.localWatermark(mContext))) {
            downloadImage(appBrand.watermark());
        } else {
            mView.startMenuActivity();
        }
    }

    private boolean isLocalImageExist(String imagePath) {
        // A null or empty path counts as missing.
        return !Utils.isEmpty(imagePath) && new File(imagePath).exists();
    }

    private void downloadImage(final String fileName) {
        Timber.d("downloadImage <" + fileName + ">");
        // Without the write grant no image is saved, and the menu opens instead.
        if (PermissionHelper.Companion.isPermissionGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestImageDownloading(fileName);
        } else {
            mView.startMenuActivity();
        }
    }

    private void requestImageDownloading(String fileName) {
        Timber.d("requestImageDownloading");
        MenuConfig menuConfig = mMenuConfigStorage.menuConfig();
        Integer menuBrandColor = menuConfig.parsedColor();
        // Falls back to gray when the menu colour cannot be parsed.
        mView.showProgress(menuBrandColor != null ? menuBrandColor : Color.GRAY);
        mImageDownloaderSubscriber = mRequestManager.downloadImage(fileName, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                Timber.d("createImageDownloaderSubscriber, onSuccess");
                mView.cancelRefreshing();
                // A failed write moves on to the menu, like a failed download. Otherwise the next
                // pass decides from whether the file exists.
                boolean writtenToDisk = ExternalFilePathUtils.writeResponseBodyToDisk(mContext, fileName, responseBody) != null;
                Timber.d("createImageDownloaderSubscriber, writtenToDisk: " + writtenToDisk);
                if (writtenToDisk) {
                    attemptImageDownloading();
                } else {
                    mView.startMenuActivity();
                }
            }

            @Override
            public void onError(RetrofitException e, Integer errorCode, String errorMessage) {
                Timber.e("createImageDownloaderSubscriber, onError");
                mView.cancelRefreshing();
                mView.showErrorToast(errorCode, errorMessage);
                // A download error is not fatal: the error toast shows and the menu still opens.
                mView.startMenuActivity();
            }
        });
    }
}
