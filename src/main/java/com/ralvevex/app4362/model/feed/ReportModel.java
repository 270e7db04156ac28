/*
 * Request body that reports a feed post, holding the post id and an integer reason code set once
 * in the constructor.
 */
package com.ralvevex.app4362.model.feed;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ReportModel {

    @SerializedName("feedId")
    private int mFeedId;
    @SerializedName("reason")
    private int mReason;

    public ReportModel(int feedId, int reason) {
        mFeedId = feedId;
        mReason = reason;
    }

}
