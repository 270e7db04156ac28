package com.ralvevex.app4362.model.shop.coupon;

/**
 * A cart product with its total before (old) and after (new) a coupon discount.
 */
public class DiscountedProductModel {

    private final String mName;
    private final double mNewPrice;
    private final double mOldPrice;

    public DiscountedProductModel(String name, double newPrice, double oldPrice) {
        mName = name;
        mNewPrice = newPrice;
        mOldPrice = oldPrice;
    }

    public String getName() {
        return mName;
    }

    public double getNewPrice() {
        return mNewPrice;
    }

    public double getOldPrice() {
        return mOldPrice;
    }
}
