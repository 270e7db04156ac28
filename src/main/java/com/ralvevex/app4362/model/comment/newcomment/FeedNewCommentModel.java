/*
 * New-comment payload for a feed item, serializing the feed id as feedId next to the inherited
 * text.
 */
package com.ralvevex.app4362.model.comment.newcomment;

import com.google.gson.annotations.SerializedName;

public class FeedNewCommentModel extends BaseNewCommentModel {

    @SerializedName("feedId")
    private int mFeedId;

    public FeedNewCommentModel(int feedId, String text) {
        mFeedId = feedId;
        mText = text;
    }

    @Override
    public String toString() {
        // For example, feed id 7 and text hi give "FeedNewCommentModel, mFeedId<7>, mText<hi>".
        return FeedNewCommentModel.class.getSimpleName()
                + ", mFeedId<" + mFeedId + ">"
                + ", mText<" + mText + ">";
    }
}
