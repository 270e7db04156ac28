/*
 * Wraps a list of answer bodies under the JSON key "data" so Gson can serialize them as one
 * payload.
 */
package com.ralvevex.app4362.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerModel {

    @SerializedName("data")
    List<QuestionAnswerBody> mQuestionAnswerBodies;

    public void setQuestionAnswerBodies(List<QuestionAnswerBody> body) {
        mQuestionAnswerBodies = body;
    }

}
