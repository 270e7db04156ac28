package com.ralvevex.app4362.model.eventbus.feed;

import com.ralvevex.app4362.model.feed.FeedModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a feed is changed.
 */

public class FeedEditEvent {

    private final FeedModel mFeed;

    /**
     * Subscribers receive the very feed object passed here, including any later changes to it.
     */
    public FeedEditEvent(FeedModel feed) {
        mFeed = feed;
    }

    public FeedModel feed() {
        return mFeed;
    }
}
