/*
 * Describes one component chosen for an ordered product: its id, how many are paid for and how
 * many are free. Its fields are final and are set once by the constructor.
 */
package com.ralvevex.app4362.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseSubProduct implements Serializable {
    
    private static final long serialVersionUID = -3316449203518225527L;
    
    @SerializedName("componentId")
    private final int mSubProductId;
    @SerializedName("amount")
    private final int mAmount;
    @SerializedName("numberOfFree")
    private final int mNumberOfFree;

    public PurchaseSubProduct(int subProductId, int amount, int numberOfFree) {
        // Only the paid amount is checked. The id and numberOfFree are stored as given.
        if (amount < 0) {
            throw new IllegalArgumentException("amount cannot be negative");
        } 
        mSubProductId = subProductId;
        mAmount = amount;
        mNumberOfFree = numberOfFree;
    }
    
    @Override
    public String toString() {
        // numberOfFree is not included in this text.
        return PurchaseSubProduct.class.getSimpleName() + ", id<" + mSubProductId + ">, amount<" + mAmount + ">";
    }
}
