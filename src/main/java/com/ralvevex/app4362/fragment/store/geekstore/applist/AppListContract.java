/*
 * Pairs one app page's view with a presenter that installs an app and reports the result for a
 * specific icon.
 */
package com.ralvevex.app4362.fragment.store.geekstore.applist;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.view.DownloadableIconView;

public interface AppListContract {

    interface View {
        void onInstallAppSuccess(DownloadableIconView downloadableIconView);
        /**
         * Both callbacks carry the icon that started the install, so the page can finish or cancel
         * that icon's download state.
         */
        void onInstallAppFail(@StringRes Integer messageRes, String message, DownloadableIconView downloadableIconView);
    }

    abstract class Presenter extends BasePresenter {
        abstract void installApp(App appToInstall, DownloadableIconView downloadableIconView);
    }
}
