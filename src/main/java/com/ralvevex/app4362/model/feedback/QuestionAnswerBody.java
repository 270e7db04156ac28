/*
 * One answer sent back for a question. It carries the answer as text, the question id and the
 * client id, under the JSON keys value, questionId and clientId.
 */
package com.ralvevex.app4362.model.feedback;

import com.google.gson.annotations.SerializedName;

public class QuestionAnswerBody {

    @SerializedName("value")
    private String mValue;

    @SerializedName("questionId")
    private int mQuestionId;

    @SerializedName("clientId")
    private int mClientId;

    /**
     * Fields are set only here and there are no setters, so build a new body to change an answer.
     */
    public QuestionAnswerBody(String value, int questionId, int clientId) {
        mValue = value;
        mQuestionId = questionId;
        mClientId = clientId;
    }

    public String getValue() {
        return mValue;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public int getClientId() {
        return mClientId;
    }

    @Override
    public String toString() {
        return "QuestionAnswerBody{" +
                "mValue='" + mValue + '\'' +
                ", mQuestionId=" + mQuestionId +
                ", mClientId=" + mClientId +
                '}';
    }
}
