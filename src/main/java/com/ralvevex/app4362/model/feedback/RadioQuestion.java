/*
 * A single-choice question: its id and text plus the list of radio options shown for it.
 */
package com.ralvevex.app4362.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RadioQuestion extends BaseQuestion implements Serializable{

    @SerializedName("radioQuestionId")
    private int radioQuestionId;

    @SerializedName("text")
    private String text;

    /**
     * Stays null if the JSON has no "radioButtons" key, so check it before iterating.
     */
    @SerializedName("radioButtons")
    private List<RadioButtonModel> radioButtons = null;

    public int getRadioQuestionId() {
        return radioQuestionId;
    }

    public List<RadioButtonModel> getRadioButtons() {
        return radioButtons;
    }

    public String getText() {
        return text;
    }
}
