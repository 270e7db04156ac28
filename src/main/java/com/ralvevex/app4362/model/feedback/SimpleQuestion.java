/*
 * A question read from JSON that carries only its id and text, with no list of options.
 */
package com.ralvevex.app4362.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleQuestion extends BaseQuestion implements Serializable {

    @SerializedName("simpleQuestionId")
    private int simpleQuestionId;

    @SerializedName("text")
    private String text;

    public int getSimpleQuestionId() {
        return simpleQuestionId;
    }

    public String getText() {
        return text;
    }
}
