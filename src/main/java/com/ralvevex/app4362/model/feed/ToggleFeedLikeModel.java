/*
 * Request body naming the feed post whose like is toggled. The id is fixed at construction and
 * written by Gson under "feedId".
 */
package com.ralvevex.app4362.model.feed;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("FieldCanBeLocal")
public class ToggleFeedLikeModel {

    @SerializedName("feedId")
    private int mFeedId;

    public ToggleFeedLikeModel(int feedId) {
        mFeedId = feedId;
    }

    @Override
    public String toString() {
        return ToggleFeedLikeModel.class.getSimpleName() +
                ", mFeedId<" + mFeedId + ">";
    }

}
