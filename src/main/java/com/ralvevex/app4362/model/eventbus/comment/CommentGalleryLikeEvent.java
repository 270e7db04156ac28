package com.ralvevex.app4362.model.eventbus.comment;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a comment in gallery is liked.
 */

public class CommentGalleryLikeEvent {
}
