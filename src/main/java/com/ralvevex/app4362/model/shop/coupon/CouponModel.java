package com.ralvevex.app4362.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * A validated coupon: a percentage discount (when percentDiscountAmount is set) or fixed
 * discounts per currency, applying to the products or services whose ids are in applicantIds.
 */
public class CouponModel {

    @SerializedName("type")
    private CouponType mType;

    @SerializedName("percentDiscountAmount")
    private Integer mPercentDiscountAmount;

    @SerializedName("discounts")
    private List<Discount> mDiscounts;

    @SerializedName("applicantIds")
    private List<Integer> mApplicantIds;

    public CouponType getType() {
        return mType;
    }

    public Integer getPercentDiscountAmount() {
        return mPercentDiscountAmount;
    }

    /**
     * Never null.
     */
    public List<Discount> getDiscounts() {
        return mDiscounts == null ? Collections.<Discount>emptyList() : mDiscounts;
    }

    /**
     * Never null.
     */
    public List<Integer> getApplicantIds() {
        return mApplicantIds == null ? Collections.<Integer>emptyList() : mApplicantIds;
    }
}
