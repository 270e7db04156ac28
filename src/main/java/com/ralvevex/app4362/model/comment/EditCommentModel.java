/*
 * Immutable payload for editing a comment, pairing its id with the new text under the JSON keys id
 * and text.
 */
package com.ralvevex.app4362.model.comment;

import com.google.gson.annotations.SerializedName;

public class EditCommentModel {

    @SerializedName("id")
    private int mId;
    @SerializedName("text")
    private String mText;

    public EditCommentModel(int id, String text) {
        mId = id;
        mText = text;
    }

    public int id() {
        return mId;
    }

    public String text() {
        return mText;
    }

    @Override
    public String toString() {
        // For example, id 5 and text hi give "EditCommentModel, id<5>, text<hi>".
        return EditCommentModel.class.getSimpleName()
                + ", id<" + mId + ">"
                + ", text<" + mText + ">";
    }
}
