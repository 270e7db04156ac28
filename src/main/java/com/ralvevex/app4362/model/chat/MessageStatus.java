/*
 * Delivery status of a chat message. The JSON names and the status() numbers differ: JSON "0"
 * reads as SENT, whose status() is 1, and "1" reads as SEEN, whose status() is 2.
 */
package com.ralvevex.app4362.model.chat;

import com.google.gson.annotations.SerializedName;

public enum MessageStatus {

    /**
     * Has no serialized name, so Gson writes and reads it by its constant name.
     */
    NOT_SENT(-1),

    @SerializedName("0")
    SENT(1),

    @SerializedName("1")
    SEEN(2);

    public static MessageStatus fromValue(int value) {
        switch (value) {
            case -1:
                return NOT_SENT;
            case 1:
                return SENT;
            case 2:
                return SEEN;
            default:
                throw new IllegalArgumentException("No enum value for " + value);
        }
    }

    private final int mStatus;

    MessageStatus(int status) {
        this.mStatus = status;
    }

    public int status() {
        return mStatus;
    }
}
