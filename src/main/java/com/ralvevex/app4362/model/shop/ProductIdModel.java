package com.ralvevex.app4362.model.shop;

import com.google.gson.annotations.SerializedName;

/**
 * The body of an add-to-wishlist request: `{"productId":…}`.
 */
public class ProductIdModel {

    @SerializedName("productId")
    private final int mProductId;

    public ProductIdModel(int productId) {
        mProductId = productId;
    }
}
