package com.ralvevex.app4362.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.util.Utils;

import java.io.Serializable;

/**
 * One option of a product dimension, e.g. name "Color", value "#FF0000". optionType tells how the
 * value is shown (text, color, …). The picker value state is local UI state of the dimension
 * picker and is not part of equality.
 */
public class Option implements Serializable {

    @SerializedName("name")
    private String mName;

    @SerializedName("value")
    private String mValue;

    @SerializedName("optionType")
    private int mOptionType;

    private int mPickerValueState;

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public int getOptionType() {
        return mOptionType;
    }

    public int getPickerValueState() {
        return mPickerValueState;
    }

    public void setPickerValueState(int pickerValueState) {
        mPickerValueState = pickerValueState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Option other = (Option) obj;
        return mOptionType == other.mOptionType && Utils.equalsObjects(mName, other.mName)
                && Utils.equalsObjects(mValue, other.mValue);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (mName == null ? 0 : mName.hashCode()) + (mValue == null ? 0 : mValue.hashCode())) + mOptionType;
    }

    @Override
    public String toString() {
        return Option.class.getSimpleName() + ", name<" + mName + ">, value<" + mValue + ">, optionType<" + mOptionType + ">";
    }
}
