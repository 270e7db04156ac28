/*
 * Sends an install request for one app with the device id, and records the outcome on the App
 * itself before telling the view.
 */
package com.ralvevex.app4362.fragment.store.geekstore.applist;

import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.view.DownloadableIconView;

import okhttp3.ResponseBody;

class AppListPresenter extends AppListContract.Presenter {

    private final AppListContract.View mView;
    private final RequestManager mRequestManager;
    private String mDeviceId;

    AppListPresenter(AppListContract.View view, RequestManager requestManager, String deviceId) {
        mView = view;
        mRequestManager = requestManager;
        mDeviceId = deviceId;
    }

    @Override
    void installApp(final App appToInstall, final DownloadableIconView downloadableIconView) {
        addSubscription(mRequestManager.installApp(mDeviceId, appToInstall.id(), false,
                new ResponseSubscriber<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody successBody) {
                        // The flag is set before the view callback, so anything reading this App
                        // during the following refresh sees it as installed.
                        appToInstall.setIsInstalled(true);
                        mView.onInstallAppSuccess(downloadableIconView);
                    }

                    @Override
                    public void onError(RetrofitException exception, Integer messageRes, String message) {
                        // On error the flag is reset to false, so a failed attempt leaves the app
                        // marked as not installed whatever it was before.
                        appToInstall.setIsInstalled(false);
                        mView.onInstallAppFail(messageRes, message, downloadableIconView);
                    }
                }));
    }
}
