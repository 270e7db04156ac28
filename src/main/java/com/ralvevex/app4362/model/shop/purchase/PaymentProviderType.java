/*
 * Lists the payment providers a purchase response can name, each tied to a fixed number that Gson
 * reads and writes as the number's string.
 */
package com.ralvevex.app4362.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

public enum PaymentProviderType {
    /**
     * With this annotation Gson maps the JSON string "3" to VISA and writes VISA back as "3";
     * value() returns the same number as an int.
     */
    @SerializedName("0")
    CREDIT_GUARD(0),
    @SerializedName("1")
    PAY_PAL(1),
    @SerializedName("2")
    LIQ_PAY(2),
    @SerializedName("3")
    VISA(3),
    @SerializedName("4")
    NONE(4),
    @SerializedName("5")
    ALI_PAY(5);
    
    private final int mValue;
    
    PaymentProviderType(int value) {
        mValue = value;
    }
    
    public int value() {
        return mValue;
    }
}
