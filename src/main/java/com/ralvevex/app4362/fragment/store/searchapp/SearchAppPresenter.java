/*
 * Presenter for the app search screen: it sends requests from the view to RequestManager or to a
 * local recent-search repository and reports each result back through SearchAppContract.View
 * callbacks. Network calls are registered through addSubscription, and the lazily created
 * repository through addCloseable. Typed search text is debounced, because callSearchRequest
 * replaces any pending search with a new one delayed by 500 ms, so only the last query in a burst
 * reaches the network. Popular-search filtering runs locally on a list the caller supplies.
 */
package com.ralvevex.app4362.fragment.store.searchapp;

import android.os.Handler;

import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.db.repository.store.RecentlySearchRepository;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.model.store.RecentlySearchAppModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

class SearchAppPresenter extends SearchAppContract.Presenter {

    /**
     * Debounce window in milliseconds between the last call to callSearchRequest and the search
     * request.
     */
    private static final int DELAY_MILLIS = 500;

    private SearchAppContract.View mView;
    private final RequestManager mRequestManager;
    private RecentlySearchRepository mRecentlySearchRepository;
    /**
     * new Handler() binds to the Looper of the thread that runs the constructor, so the presenter
     * must be built on a thread with a Looper, and delayed searches run on that same thread.
     */
    private Handler mCallHandler;
    /**
     * The single pending search, remembered so the next call can cancel it.
     */
    private Runnable mCurrentCallRunnable;
    private final String mDeviceId;

    SearchAppPresenter(SearchAppContract.View view, String deviceId, BaseContract contract) {
        mView = view;
        mRequestManager = contract.getRequestManager();
        mDeviceId = deviceId;
        mCallHandler = new Handler();
    }

    @Override
    void getPreviousSearchList() {
        // Created on first use by whichever of this method or saveSearchResult runs first, and
        // registered with addCloseable only that once.
        if (mRecentlySearchRepository == null) {
            mRecentlySearchRepository  = new RecentlySearchRepository();
            addCloseable(mRecentlySearchRepository);
        }
        mView.onGetPreviousListSuccess(mRecentlySearchRepository.first());
    }

    @Override
    void installApp(final int appId) {
        // Success and failure each go to the matching view callback, and a failure passes on the
        // status code and message.
        addSubscription(mRequestManager.installApp(mDeviceId, appId, true, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody value) {
                mView.onInstallAppSuccess();
            }

            @Override
            public void onError(RetrofitException error, Integer statusCode, String errorMsg) {
                mView.onInstallAppError(statusCode, errorMsg);
            }
        }));
    }

    @Override
    void unInstallApp(int appId) {
        addSubscription(mRequestManager.unInstallApp(mDeviceId, appId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody value) {
                mView.onUninstallAppSuccess();
            }

            @Override
            public void onError(RetrofitException error, Integer statusCode, String errorMsg) {
                mView.onUninstallAppError(statusCode, errorMsg);
            }
        }));
    }

    @Override
    void saveSearchResult(RecentlySearchAppModel searchModel) {
        if (mRecentlySearchRepository == null) {
            mRecentlySearchRepository  = new RecentlySearchRepository();
            addCloseable(mRecentlySearchRepository);
        }
        mRecentlySearchRepository.add(searchModel);
    }

    @Override
    void getPopularSearchList() {
        addSubscription(mRequestManager.getPopularSearches(mDeviceId, new ResponseSubscriber<List<App>>() {
            @Override
            public void onSuccess(List<App> value) {
                mView.onGetPopularSearchListSuccess(value);
            }

            @Override
            public void onError(RetrofitException error, Integer statusCode, String errorMsg) {
                mView.onGetPopularSearchListFail(statusCode, errorMsg);
            }
        }));
    }

    @Override
    void filter(String charSequence, List<App> popularSearchList) {
        final List<App> filteredList = new ArrayList<>();
        // Keeps apps whose name starts with the typed text, ignoring case and keeping source
        // order. For example, "ma" keeps "Maps" and "Mail" but not "Gmail", and an empty string
        // keeps every app.
        for (App app : popularSearchList) {
            if (app.name().toLowerCase().startsWith(charSequence.toLowerCase())) {
                filteredList.add(app);
            }
        }

        mView.onGetFilterResult(filteredList);
    }

    @Override
    void callSearchRequest(String value) {
        // Example: calls with "a" at 0 ms and "ab" at 200 ms remove the first runnable, so only
        // "ab" is requested, at 700 ms.
        stopPreviousRunnable();
        initNewRequestRunnable(value);
        mCallHandler.postDelayed(mCurrentCallRunnable, DELAY_MILLIS);
    }

    private void stopPreviousRunnable() {
        if (mCurrentCallRunnable != null) {
            mCallHandler.removeCallbacks(mCurrentCallRunnable);
        }
    }

    private void initNewRequestRunnable(final String value) {
        // The lambda captures this call's query, so each runnable searches for the text it was
        // created with.
        mCurrentCallRunnable = () -> getSearchResult(value);
    }

    private void getSearchResult(String query) {
        addSubscription(mRequestManager.getSearchesResult(mDeviceId, query, new ResponseSubscriber<List<App>>() {
            @Override
            public void onSuccess(List<App> value) {
                mView.onGetSearchResultSuccess(value);
            }

            @Override
            public void onError(RetrofitException error, Integer statusCode, String errorMsg) {

            }
        }));
    }
}
