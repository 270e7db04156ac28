/*
 * Gson-mapped summary of one gallery album: id, cover image name, display name and file count,
 * each read from the JSON key in its annotation and exposed only through getters.
 */
package com.ralvevex.app4362.model.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Album implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("name")
    private String mName;
    @SerializedName("amountOfFiles")
    private int mItemsCount;

    /**
     * Fixed so that Java serialization of albums does not depend on a hash computed from the class
     * shape.
     */
    private static final long serialVersionUID = 1184343365738615940L;

    public int getId() {
        return mId;
    }

    public String getImageName() {
        return mImageName;
    }

    public int getItemsCount() {
        return mItemsCount;
    }

    public String getName() { return mName; }

    public String toString() {
        return Album.class.getSimpleName() + ", id<" + mId + ">, imageName<" + mImageName + ">, itemsCount<" + mItemsCount  + ">";
    }
}
