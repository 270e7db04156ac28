package com.ralvevex.app4362.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * What a coupon applies to. type() is the int the server sends as the target of a coupon feed
 * post.
 */
public enum CouponTarget {
    @SerializedName("0")
    WHOLE_SHOP(0),
    @SerializedName("1")
    ALL_SERVICES(1);

    private final int mType;

    CouponTarget(int type) {
        mType = type;
    }

    public int type() {
        return mType;
    }
}
