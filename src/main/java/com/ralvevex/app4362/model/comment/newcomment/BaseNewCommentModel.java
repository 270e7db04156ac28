/*
 * Base for new-comment payloads; subclasses fill the text field, which serializes as text.
 */
package com.ralvevex.app4362.model.comment.newcomment;

import com.google.gson.annotations.SerializedName;

public class BaseNewCommentModel {

    @SerializedName("text")
    protected String mText;
}
