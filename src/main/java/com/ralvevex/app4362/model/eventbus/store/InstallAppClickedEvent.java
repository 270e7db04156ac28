/*
 * Immutable event carrying an app together with a DownloadableIconView, both stored as passed, so
 * a receiver gets the very same view object the sender supplied.
 */
package com.ralvevex.app4362.model.eventbus.store;

import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.view.DownloadableIconView;

public class InstallAppClickedEvent {
    private final App mSearchResultModel;
    private final DownloadableIconView mDownloadableIconView;

    public InstallAppClickedEvent(App searchResultModel, DownloadableIconView downloadableIconView) {
        mSearchResultModel = searchResultModel;
        mDownloadableIconView = downloadableIconView;
    }

    /**
     * Returns the app passed to the constructor, which is held in the field named
     * mSearchResultModel.
     */
    public App getApp() {
        return mSearchResultModel;
    }

    public DownloadableIconView downloadableIconView() {
        return mDownloadableIconView;
    }
}
