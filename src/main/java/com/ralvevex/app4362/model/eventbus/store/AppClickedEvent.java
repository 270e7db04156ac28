package com.ralvevex.app4362.model.eventbus.store;

import com.ralvevex.app4362.model.store.App;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when an app is clicked in list.
 */

public class AppClickedEvent {

    private final App mApp;

    /**
     * The explicit super() only calls Object's constructor; the app is stored by reference.
     */
    public AppClickedEvent(App app) {
        super();
        mApp = app;
    }

    public App app() {
        return mApp;
    }
}
