/*
 * Gson-mapped entry for one file inside an album, carrying its type, file and thumbnail names,
 * counters, like flag, optional YouTube link and media size. Nothing here calls the server, so
 * after a like or comment request the caller updates the flag and counters through the setters to
 * keep screens that show this object in step.
 */
package com.ralvevex.app4362.model.gallery;

import com.ralvevex.app4362.model.file.MediaSize;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One file inside an album. Only the like flag, like count, comment count and YouTube URL can
 * change after parsing, and their setters change only this local copy.
 */
public class AlbumFile implements Serializable{

    @SerializedName("id")
    private int mId;
    /**
     * Decoded through the numeric codes declared on the AlbumFileType constants.
     */
    @SerializedName("type")
    private AlbumFileType mType;
    @SerializedName("fileName")
    private String mFileName;
    @SerializedName("thumbnail")
    private String mThumbnail;
    @SerializedName("amountOfLikes")
    private int mAmountOfLikes;
    @SerializedName("amountOfComments")
    private int mAmountOfComments;
    @SerializedName("isLiked")
    private boolean mIsLiked;
    @SerializedName("youTubeUrl")
    private String youTubeUrl;
    @SerializedName("mediaSize")
    private MediaSize mMediaSize;

    public MediaSize getMediaSize() {
        return mMediaSize;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.mIsLiked = isLiked;
    }

    public int getAmountOfLikes() {
        return mAmountOfLikes;
    }

    /**
     * Does not look at the like flag, so when toggling a like the caller sets both, for example
     * isLiked going from false to true with likes going from 5 to 6.
     */
    public void setAmountOfLikes(int likesCount) {
        this.mAmountOfLikes = likesCount;
    }

    public int getAmountOfComments() {
        return mAmountOfComments;
    }

    public void setAmountOfComments(int commentsCount) {
        this.mAmountOfComments = commentsCount;
    }

    public int getId() {
        return mId;
    }

    public String getFileName() {
        return mFileName;
    }

    public AlbumFileType getType() {
        return mType;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public String getYouTubeUrl() {
        return youTubeUrl;
    }

    public void setYouTubeUrl(String youTubeUrl) {
        this.youTubeUrl = youTubeUrl;
    }
}
