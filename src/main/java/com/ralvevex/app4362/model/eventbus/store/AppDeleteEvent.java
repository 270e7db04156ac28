package com.ralvevex.app4362.model.eventbus.store;

import com.ralvevex.app4362.model.store.App;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when an app is deleted.
 */

public class AppDeleteEvent {

    private final App mApp;

    /**
     * Carries the deleted app as given; null is not rejected here.
     */
    public AppDeleteEvent(App app) {
        super();
        mApp = app;
    }

    public App app() {
        return mApp;
    }
}
