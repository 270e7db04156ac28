/*
 * Holds one like on a feed post: its id, creation time, owner type and owner, filled by Gson from
 * the JSON keys in @SerializedName. The accessors read through to the owner, returning defaults
 * when it is missing.
 */
package com.ralvevex.app4362.model.feed;

import com.ralvevex.app4362.model.Owner;
import com.google.gson.annotations.SerializedName;

public class LikeModel {

    @SerializedName("id")
    private int mId;
    @SerializedName("createdOn")
    private long mCreatedOn;
    @SerializedName("ownerType")
    private int mOwnerType;
    @SerializedName("owner")
    private Owner mOwner;

    /**
     * Returns -1 when no owner was sent, while ownerName and ownerImageName return null in that
     * case.
     */
    public int ownerId() {
        return mOwner == null ? -1 : mOwner.id();
    }

    /**
     * True only for owner type 1, the same test FeedModel.isClient uses.
     */
    public boolean isClient() {
        return mOwnerType == 1;
    }

    public String ownerName() {
        return mOwner == null ? null : mOwner.userName();
    }

    public String ownerImageName() {
        return mOwner == null ? null : mOwner.imageName();
    }

    @Override
    public String toString() {
        return LikeModel.class.getSimpleName() +
                ", mId<" + mId + ">" +
                ", mCreatedOn<" + mCreatedOn + ">" +
                ", mOwnerType<" + mOwnerType +
                ">, mOwner<" + mOwner + ">";
    }

}
