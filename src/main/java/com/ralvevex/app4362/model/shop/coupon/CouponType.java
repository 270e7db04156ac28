package com.ralvevex.app4362.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * What a coupon gives: a discount on prices, or free shipping. type() is the value the server
 * sends for it (also as the plain int type of a coupon feed post).
 */
public enum CouponType {
    @SerializedName("0")
    DISCOUNT(0),
    @SerializedName("1")
    FREE_SHIPPING(1);

    private final int mType;

    CouponType(int type) {
        mType = type;
    }

    public int type() {
        return mType;
    }
}
