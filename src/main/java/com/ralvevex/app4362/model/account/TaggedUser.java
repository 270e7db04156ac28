package com.ralvevex.app4362.model.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A client tagged in a feed post. Serializable, as FeedModel is.
 */
public class TaggedUser implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;
}
