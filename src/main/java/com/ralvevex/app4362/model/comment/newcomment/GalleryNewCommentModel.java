/*
 * New-comment payload for a gallery file, serializing the file id as albumFileId next to the
 * inherited text.
 */
package com.ralvevex.app4362.model.comment.newcomment;

import com.google.gson.annotations.SerializedName;

public class GalleryNewCommentModel extends BaseNewCommentModel {

    @SerializedName("albumFileId")
    private int mAlbumFileId;

    /**
     * The fileId argument is stored as the albumFileId JSON field, not under a key named fileId.
     */
    public GalleryNewCommentModel(int fileId, String text) {
        mAlbumFileId = fileId;
        mText = text;
    }

    @Override
    public String toString() {
        return GalleryNewCommentModel.class.getSimpleName()
                + ", mAlbumFileId<" + mAlbumFileId + ">"
                + ", mText<" + mText + ">";
    }
}
