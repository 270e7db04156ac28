/*
 * Gson fills the coupon's fields from the post JSON, and every getter is read-only.
 */
package com.ralvevex.app4362.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The coupon of a coupon feed post. type is a CouponType.type(), target a CouponTarget.type().
 * Serializable, as FeedModel is.
 */
public class CouponFeed implements Serializable {

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("description")
    private String mDescription;

    /**
     * type and target stay plain ints that match the enums' type() values, so an unknown number
     * parses without error. A missing key gives 0, the value of DISCOUNT and of WHOLE_SHOP.
     */
    @SerializedName("type")
    private int mType;

    @SerializedName("target")
    private int mTarget;

    /**
     * Kept as a String here, while CouponModel parses the same key as an Integer.
     */
    @SerializedName("percentDiscountAmount")
    private String mPercentDiscountAmount;

    @SerializedName("couponCode")
    private String mCouponCode;

    public String getImageName() {
        return mImageName;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getType() {
        return mType;
    }

    public int getTarget() {
        return mTarget;
    }

    public String getPercentDiscountAmount() {
        return mPercentDiscountAmount;
    }

    public String getCouponCode() {
        return mCouponCode;
    }
}
