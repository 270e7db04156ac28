package com.ralvevex.app4362.model.eventbus.feed;

import com.ralvevex.app4362.model.comment.CommentModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a comment in feed is changed.
 */

public class CommentEditEvent {

    private final CommentModel mComment;

    /**
     * The edited comment is passed by reference; null is accepted and handed on unchanged.
     */
    public CommentEditEvent(CommentModel comment) {
        mComment = comment;
    }

    public CommentModel comment() {
        return mComment;
    }
}
