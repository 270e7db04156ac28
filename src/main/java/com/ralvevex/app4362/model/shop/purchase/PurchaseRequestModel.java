/*
 * Carries the purchase order that is sent out: the ordered products, the payment type, the
 * delivery and an optional comment and coupon code. It has only setters and is filled by
 * PurchaseRequestBuilder.
 */
package com.ralvevex.app4362.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseRequestModel implements Serializable {

    private static final long serialVersionUID = 1984578802184129545L;

    /**
     * These are the values for mPaymentType. If no value is set, the field stays 0, which is
     * CREDIT_CARD.
     */
    public interface PaymentType {
        int CREDIT_CARD = 0;
        int CASH = 1;
    }
    
    @SerializedName("orderProducts")
    private List<PurchaseProduct> mProducts;
    @SerializedName("paymentType")
    private int mPaymentType;
    @SerializedName("delivery")
    private PurchaseDelivery mDelivery;
    /**
     * The comment and the coupon code stay null unless they are set.
     */
    @SerializedName("comment")
    private String mComment;
    @SerializedName("couponCode")
    private String mCouponCode;

    public void setProducts(List<PurchaseProduct> products) {
        mProducts = products;
    }
    
    public void setPaymentType(int paymentType) {
        mPaymentType = paymentType;
    }
    
    public void setDelivery(PurchaseDelivery delivery) {
        mDelivery = delivery;
    }
    
    public void setComment(String comment) {
        mComment = comment;
    }
    
    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
    }
}
