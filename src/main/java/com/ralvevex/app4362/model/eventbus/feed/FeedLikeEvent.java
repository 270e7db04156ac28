package com.ralvevex.app4362.model.eventbus.feed;

import com.ralvevex.app4362.model.feed.FeedModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a feed is liked or disliked.
 */

public class FeedLikeEvent {

    private final FeedModel mFeed;

    /**
     * Used for both like and dislike; the event itself holds no flag telling them apart.
     */
    public FeedLikeEvent(FeedModel feed) {
        mFeed = feed;
    }

    public FeedModel feed() {
        return mFeed;
    }
}
