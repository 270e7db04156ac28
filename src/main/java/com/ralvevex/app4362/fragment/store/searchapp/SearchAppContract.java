/*
 * Declares the two halves of the app-search screen. The presenter side covers loading popular and
 * recent lists, searching the server, filtering locally, saving recents, and installing or
 * uninstalling by app id. The view side has callbacks reporting each outcome, with failures
 * carrying a status and a message. The presenter methods have no access modifier, so only classes
 * in this package can call or implement them.
 */
package com.ralvevex.app4362.fragment.store.searchapp;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.model.store.RecentlySearchAppModel;

import java.util.List;

public interface SearchAppContract {

    interface View {
        void onGetPopularSearchListSuccess(List<App> succesResponse);

        void onGetPreviousListSuccess(RecentlySearchAppModel model);

        void onGetPopularSearchListFail(Integer status, String message);

        void onGetSearchResultSuccess(List<App> popularApps);

        void onGetFilterResult(List<App> apps);

        void onInstallAppSuccess();

        void onInstallAppError(Integer status, String message);

        void onUninstallAppSuccess();

        void onUninstallAppError(Integer status, String message);
    }

    abstract class Presenter extends BasePresenter {

        abstract void getPreviousSearchList();

        abstract void getPopularSearchList();

        abstract void callSearchRequest(String string);

        abstract void filter(String string, List<App> searhedItemsList);

        abstract void saveSearchResult(RecentlySearchAppModel searchAppModel);

        abstract void installApp(int appId);

        abstract void unInstallApp(int appId);
    }
}
