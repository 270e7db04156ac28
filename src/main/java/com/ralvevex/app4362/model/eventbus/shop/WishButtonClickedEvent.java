/*
 * Immutable event carrying the product whose wish button was clicked; the product reference is
 * kept exactly as passed and never reassigned.
 */
package com.ralvevex.app4362.model.eventbus.shop;

import com.ralvevex.app4362.model.shop.productdetails.ProductModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 */

public class WishButtonClickedEvent {

    private final ProductModel mProduct;

    public WishButtonClickedEvent(ProductModel product) {
        mProduct = product;
    }

    public ProductModel product() {
        return mProduct;
    }
}
