/*
 * Kinds of album file, each tied to one numeric code that serves both as its Gson name and as the
 * value getType returns, so IMAGE is "0" and 0.
 */
package com.ralvevex.app4362.model.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum AlbumFileType implements Serializable {
    @SerializedName("0")
    IMAGE(0),
    @SerializedName("1")
    VIDEO(1),
    @SerializedName("2")
    SOUND(2),
    @SerializedName("3")
    CERTIFICATE(3),
    @SerializedName("4")
    FILE(4),
    @SerializedName("5")
    SCRIPT(5),
    @SerializedName("6")
    URL(6);

    private final int mType;

    AlbumFileType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
