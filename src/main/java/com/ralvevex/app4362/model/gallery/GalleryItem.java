/*
 * Gson-mapped gallery tile with id, image name, video flag and like and comment counts, read
 * through accessors without a get prefix. Only the like flag and like count can be changed, and
 * only on this copy, so a caller toggling a like sets both itself, for example true with 3
 * becoming 4.
 */
package com.ralvevex.app4362.model.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GalleryItem implements Serializable {

    private static final long serialVersionUID = 5172419993227461772L;

    @SerializedName("id")
    private int mId;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("isVideo")
    private boolean mIsVideo;

    @SerializedName("isLiked")
    private boolean mIsLiked;

    @SerializedName("amountOfLikes")
    private int mLikesCount;

    @SerializedName("amountOfComments")
    private int mCommentsCount;

    public boolean isVideo() { return mIsVideo; }

    public int id() {
        return mId;
    }

    public String imageName() {
        return mImageName;
    }

    public void setIsLiked(boolean isLiked) {
        this.mIsLiked = isLiked;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public void setLikesCount(int likesCount) {
        this.mLikesCount = likesCount;
    }

    public int likesCount() {
        return mLikesCount;
    }

    public int commentsCount() {
        return mCommentsCount;
    }

    /**
     * Leaves out the video flag, so two items that differ only there print the same.
     */
    @Override
    public String toString() {
        return GalleryItem.class.getSimpleName() + ", mId<" + mId + ">, mImageName<" + mImageName + ">, mIsLiked<" + mIsLiked + ">," +
            " mLikesCount<" + mLikesCount + ">, mCommentsCount<" + mCommentsCount + ">";
    }
}
