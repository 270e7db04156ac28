package com.ralvevex.app4362.model.eventbus.feed;

import com.ralvevex.app4362.model.feed.FeedModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a feed is deleted.
 */

public class FeedDeleteEvent {

    private final FeedModel mFeed;

    /**
     * Keeps the feed reference given by the sender; no null check is made.
     */
    public FeedDeleteEvent(FeedModel feed) {
        mFeed = feed;
    }

    public FeedModel feed() {
        return mFeed;
    }
}
