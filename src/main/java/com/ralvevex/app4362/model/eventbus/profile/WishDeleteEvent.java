package com.ralvevex.app4362.model.eventbus.profile;

import com.ralvevex.app4362.model.history.WishModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a wish in wish list is deleted.
 */

public class WishDeleteEvent {

    private final WishModel mWish;

    /**
     * Stores the wish reference as given; read it back through getWish().
     */
    public WishDeleteEvent(WishModel wish) {
        mWish = wish;
    }

    public WishModel getWish() {
        return mWish;
    }
}
