package com.ralvevex.app4362.model.eventbus.feed;

import com.ralvevex.app4362.model.comment.CommentModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a comment in feed is deleted.
 */

public class CommentDeleteEvent {

    private final CommentModel mComment;

    /**
     * Holds the caller's comment instance itself, so subscribers see the same object, not a
     * snapshot.
     */
    public CommentDeleteEvent(CommentModel comment) {
        mComment = comment;
    }

    public CommentModel comment() {
        return mComment;
    }
}
