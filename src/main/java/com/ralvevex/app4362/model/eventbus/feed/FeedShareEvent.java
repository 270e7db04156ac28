package com.ralvevex.app4362.model.eventbus.feed;

import com.ralvevex.app4362.model.feed.FeedModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a feed is shared.
 */

public class FeedShareEvent {

    private final FeedModel mFeed;

    /**
     * Keeps the feed reference as given; the event never changes it afterwards.
     */
    public FeedShareEvent(FeedModel feed) {
        mFeed = feed;
    }

    public FeedModel feed() {
        return mFeed;
    }
}
