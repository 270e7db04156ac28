/*
 * Describes one ordered product in a purchase request: the product id, its chosen components, an
 * optional dimension and the quantity. The builder creates each instance once, and the fields are
 * final.
 */
package com.ralvevex.app4362.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseProduct implements Serializable {
    
    private static final long serialVersionUID = -3753281883423135359L;
    
    @SerializedName("productId")
    private final int mProductId;
    @SerializedName("components")
    private final List<PurchaseSubProduct> mSubproducts;
    /**
     * This is null when the product has no picked dimension, as set by
     * PurchaseRequestBuilder.setProducts.
     */
    @SerializedName("dimensionId")
    private final Integer mDimensionId;
    @SerializedName("amount")
    private final int mAmount;
    
    public PurchaseProduct(int productId, List<PurchaseSubProduct> subproducts, Integer dimensionId, int amount) {
        mProductId = productId;
        mSubproducts = subproducts;
        mDimensionId = dimensionId;
        mAmount = amount;
    }
}
