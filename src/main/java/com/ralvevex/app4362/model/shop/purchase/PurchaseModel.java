/*
 * Describes an order as Gson reads it back: its id, price, discount, shipment price, currency,
 * status, the time it was ordered and delivered, and its products. Status is a plain int checked
 * against the Status constants, and isAbleToDelete derives from it alone.
 */
package com.ralvevex.app4362.model.shop.purchase;

import com.ralvevex.app4362.model.history.PurchaseAppProduct;
import com.ralvevex.app4362.model.settings.Currency;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDateTime;

public class PurchaseModel implements Serializable {
    
    private static final long serialVersionUID = 4860462075757090050L;
    
    /**
     * These are the numeric values that mStatus is compared against.
     */
    public static interface Status {
        int NEW = 0;
        int IN_PROGRESS = 1;
        int DELIVERED = 2;
        int RETURNED = 3;
    }
    
    @SerializedName("id")
    private int mId;
    @SerializedName("price")
    private double mPrice;
    @SerializedName("status")
    private int mStatus;
    /**
     * The ordered time is a Joda LocalDateTime, while the delivered time below is a raw long. Each
     * field is parsed by whatever adapter Gson is set up with for its type.
     */
    @SerializedName("orderedDate")
    private LocalDateTime mOrderedDate;
    @SerializedName("deliveredTime")
    private long mDeliveredTime;
    @SerializedName("discount")
    private double mDiscount;
    @SerializedName("shipmentPrice")
    private double mShipmentPrice;
    @SerializedName("currency")
    private Currency mCurrency;
    @SerializedName("products")
    private List<PurchaseAppProduct> mProducts;
    
    public int id() {
        return mId;
    }
    
    public void setId(int id) {
        mId = id;
    }
    
    public double price() {
        return mPrice;
    }

    public Currency currency() {
        return mCurrency;
    }
    
    public void setPrice(double price) {
        mPrice = price;
    }
    
    public int status() {
        return mStatus;
    }
    
    public void setStatus(int status) {
        this.mStatus = status;
    }
    
    /**
     * Returns true only for DELIVERED (2) or RETURNED (3). NEW (0), IN_PROGRESS (1) and any other
     * number give false.
     */
    public boolean isAbleToDelete() {
        return mStatus == Status.DELIVERED || mStatus == Status.RETURNED;
    }
    
    public LocalDateTime orderedDate() {
        return mOrderedDate;
    }
    
    /**
     * This setter writes mOrderedDate even though its name says "Time".
     */
    public void setOrderedTime(LocalDateTime orderedDate) {
        mOrderedDate = orderedDate;
    }
    
    public long deliveredTime() {
        return mDeliveredTime;
    }
    
    public void setDeliveredTime(long deliveredTime) {
        mDeliveredTime = deliveredTime;
    }
    
    public double getDiscount() {
        return mDiscount;
    }
    
    public double getShipmentPrice() {
        return mShipmentPrice;
    }
    
    /**
     * Returns the field itself, so changes to the returned list change this model. It is null if
     * the JSON had no "products" key.
     */
    public List<PurchaseAppProduct> getProducts() {
        return mProducts;
    }
    
    @Override
    public String toString() {
        // Discount, shipment price, currency and products are left out of this text.
        return PurchaseModel.class.getSimpleName() + ", id<" + mId + ">, price<" + mPrice + ">, " +
                "status<" + mStatus + ">, orderedTime<" + mOrderedDate + ">, deliveredTime<" + mDeliveredTime + ">";
    }
    
}
