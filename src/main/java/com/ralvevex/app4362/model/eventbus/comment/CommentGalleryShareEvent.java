package com.ralvevex.app4362.model.eventbus.comment;

import com.ralvevex.app4362.model.gallery.AlbumFile;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a comment in gallery is shared.
 */

public class CommentGalleryShareEvent {

    private final AlbumFile mGalleryItem;

    /**
     * Stores the given album file as is; null is not checked and galleryItem() returns it
     * unchanged.
     */
    public CommentGalleryShareEvent(AlbumFile galleryItem) {
        mGalleryItem = galleryItem;
    }

    public AlbumFile galleryItem() {
        return mGalleryItem;
    }
}
