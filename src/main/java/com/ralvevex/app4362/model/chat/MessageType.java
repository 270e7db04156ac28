/*
 * Kind of message content, read from JSON "0" or "1"; value() returns the same number.
 */
package com.ralvevex.app4362.model.chat;

import com.google.gson.annotations.SerializedName;

public enum MessageType {

    @SerializedName("0")
    SIMPLE(0),

    @SerializedName("1")
    LOCATION(1);


    /**
     * Maps 0 and 1 back to constants; any other value, such as 2, throws IllegalArgumentException.
     */
    public static MessageType fromValue(int value) {
        switch (value) {
            case 0:
                return SIMPLE;
            case 1:
                return LOCATION;
            default:
                throw new IllegalArgumentException("No enum value for " + value);
        }
    }

    private final int mValue;

    MessageType(int value) {
        this.mValue = value;
    }

    public int value() {
        return mValue;
    }
}
