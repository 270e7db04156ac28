/*
 * Kind of chat member, read from the JSON strings "0" to "2"; value() returns the same number.
 */
package com.ralvevex.app4362.model.chat;

import com.google.gson.annotations.SerializedName;

public enum MemberType {

    @SerializedName("0")
    ADMIN(0),

    @SerializedName("1")
    CLIENT(1),

    @SerializedName("2")
    SUPER_ADMIN(2);

    /**
     * Inverse of value(), so 2 gives SUPER_ADMIN; any number outside 0 to 2 throws
     * IllegalArgumentException.
     */
    public static MemberType fromValue(int value) {
        switch (value) {
            case 0:
                return ADMIN;
            case 1:
                return CLIENT;
            case 2:
                return SUPER_ADMIN;
            default:
                throw new IllegalArgumentException("No enum value for " + value);
        }
    }

    private final int mValue;

    MemberType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
