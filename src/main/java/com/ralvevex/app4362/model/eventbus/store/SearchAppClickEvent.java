/*
 * Carries one App reference, set in the constructor and only read afterwards.
 */
package com.ralvevex.app4362.model.eventbus.store;

import com.ralvevex.app4362.model.store.App;

public class SearchAppClickEvent {

    private App mApp;

    public SearchAppClickEvent(App app) {
        mApp = app;
    }

    public App getApp() {
        return mApp;
    }
}
