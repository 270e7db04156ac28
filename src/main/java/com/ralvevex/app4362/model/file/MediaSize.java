/*
 * Holds pixel width and height, read by Gson and passed between components as Parcelable or
 * Serializable. A zero or negative side makes it invalid, and aspectRatio then falls back to 16:9
 * instead of dividing by zero.
 */
package com.ralvevex.app4362.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MediaSize implements Serializable, Cloneable, Parcelable {

    /**
     * About 1.778, returned only when a side is not positive.
     */
    private static final float DEFAULT_ASPECT_RATIO = 16.0f/9.0f;

    @SerializedName("width")
    private int mWidth;

    @SerializedName("height")
    private int mHeight;

    public MediaSize() {}

    public MediaSize(MediaSize src) {
        mWidth = src.mWidth;
        mHeight = src.mHeight;
    }

    public int width() { return mWidth; }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int height() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public boolean isValid() {
        return mWidth > 0 && mHeight > 0;
    }

    public float aspectRatio() {
        // For example, width 1080 and height 1920 give 0.5625. A height of 0 fails isValid, so the
        // default is returned and callers never get NaN or infinity.
        return isValid() ? (float) mWidth / mHeight : DEFAULT_ASPECT_RATIO;
    }

// region Cloneable

    @Override
    public Object clone() {
        // Builds a new instance instead of calling super.clone, so no CloneNotSupportedException
        // has to be handled.
        MediaSize mediaSize = new MediaSize();
        mediaSize.mWidth = mWidth;
        mediaSize.mHeight = mHeight;
        return mediaSize;
    }

// endregion

// region Object

    @Override
    public String toString() {
        return MediaSize.class.getSimpleName() + "width<" + mWidth + ">, height<" + mHeight + ">";
    }

// endregion

// region Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    /**
     * Reads width and then height, the same order writeToParcel uses.
     */
    protected MediaSize(Parcel in) {
        mWidth = in.readInt();
        mHeight = in.readInt();
    }

    public static final Creator<MediaSize> CREATOR = new Creator<MediaSize>() {
        @Override
        public MediaSize createFromParcel(Parcel in) {
            return new MediaSize(in);
        }

        @Override
        public MediaSize[] newArray(int size) {
            return new MediaSize[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

// endregion
}
