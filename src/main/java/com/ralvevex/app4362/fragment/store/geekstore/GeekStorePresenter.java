/*
 * Turns the fragment's requests into network calls through RequestManager, tagged with the device
 * id, and hands each result back to the view. Every call is passed to addSubscription from
 * BasePresenter. Each success or error goes to exactly one view callback.
 */
package com.ralvevex.app4362.fragment.store.geekstore;

import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.store.App;

import java.util.List;

import okhttp3.ResponseBody;

class GeekStorePresenter extends GeekStoreContract.Presenter {

    private final GeekStoreContract.View mView;
    private final RequestManager mRequestManager;
    private final String mDeviceId;

    GeekStorePresenter(GeekStoreContract.View view, RequestManager requestManager, String deviceId) {
        mView = view;
        mRequestManager = requestManager;
        mDeviceId = deviceId;
    }

    @Override
    void getApps(double latitude, double longitude, int distanceMeters) {
        // On success, the raw list goes to the view, which merges it with mocked apps. On failure,
        // the error's message resource and text are shown as a toast.
        addSubscription(mRequestManager.getNearbyApps(mDeviceId, longitude, latitude, distanceMeters,
                new ResponseSubscriber<List<App>>() {

                    @Override
                    public void onSuccess(List<App> apps) {
                        mView.onGetAppsSuccess(apps);
                    }

                    @Override
                    public void onError(RetrofitException exception, Integer messageRes, String message) {
                        mView.showErrorToast(messageRes, message);
                    }
                }));
    }

    @Override
    void unInstallApp(final App app) {
        addSubscription(mRequestManager.unInstallApp(mDeviceId, app.id(),
                new ResponseSubscriber<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody successBody) {
                        // The captured App, not the response body, tells the view which entry to
                        // remove.
                        mView.onUnInstallSuccess(app);
                    }

                    @Override
                    public void onError(RetrofitException exception, Integer messageRes, String message) {
                        mView.showErrorToast(messageRes, message);
                    }
                }));
    }
}
