/*
 * One radio option with its id and label from JSON, plus a local selection flag that starts false.
 */
package com.ralvevex.app4362.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RadioButtonModel implements Serializable {

    @SerializedName("radioButtonId")
    private int radioButtonId;

    @SerializedName("value")
    private String value;

    /**
     * Has no JSON key mapping; it is UI state that changes only through setIsSelected.
     */
    private boolean mIsSelected = false;

    public boolean isSelected() {
        return mIsSelected;
    }

    public int getRadioButtonId() {
        return radioButtonId;
    }

    public String getValue() {
        return value;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

}
