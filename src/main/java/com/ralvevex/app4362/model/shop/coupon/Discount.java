/*
 * Gson fills the currency id and the amount. Both are read-only and default to 0 when their key is
 * missing.
 */
package com.ralvevex.app4362.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * A fixed coupon discount in one currency.
 */
public class Discount {

    @SerializedName("currencyId")
    private int mCurrencyId;

    @SerializedName("value")
    private double mValue;

    public int getCurrencyId() {
        return mCurrencyId;
    }

    public double getValue() {
        return mValue;
    }
}
