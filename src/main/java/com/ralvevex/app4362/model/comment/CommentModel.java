/*
 * Gson-mapped comment with id, text, creation time, owner, owner type, feed id and parent comment
 * id. Replies nest as a list of the same type under commentAnswers, so a thread forms a tree. Only
 * id, text and creation time have setters; the other fields change only through deserialization.
 */
package com.ralvevex.app4362.model.comment;

import com.ralvevex.app4362.model.Owner;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentModel {

    @SerializedName("id")
    private int mId;
    @SerializedName("text")
    private String mText;
    @SerializedName("createdOn")
    private long mCreatedOn;
    @SerializedName("owner")
    private Owner mCommentOwner;
    @SerializedName("ownerType")
    private int mOwnerType;
    @SerializedName("commentAnswers")
    private List<CommentModel> mCommentAnswers;
    @SerializedName("feedId")
    private int mFeedId;
    @SerializedName("parentCommentId")
    private int mParentCommentId;

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String text() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public long createdOn() {
        return mCreatedOn;
    }

    public void setCreatedOn(long createdOn) {
        mCreatedOn = createdOn;
    }

    public Owner commentOwner() {
        return mCommentOwner;
    }

    public int ownerType() {
        return mOwnerType;
    }

    /**
     * Null when the JSON omits the answers, because Gson leaves absent fields at their default
     * values.
     */
    public List<CommentModel> commentAnswers() {
        return mCommentAnswers;
    }

    public int feedId() {
        return mFeedId;
    }

    public int parentCommentId() {
        return mParentCommentId;
    }

    /**
     * Treats owner type 1 as a client. Any other value returns false, including the default 0 when
     * the JSON has no ownerType.
     */
    public boolean isClient() {
        return mOwnerType == 1;
    }
}
