/*
 * Event pairing a product with one of its components, built only through the nested builder
 * because the constructor is private.
 */
package com.ralvevex.app4362.model.eventbus.shop;

import com.ralvevex.app4362.model.shop.productdetails.Component;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 */

public class CartComponentRemovedEvent {

    private final ProductModel mProduct;
    private final Component mComponent;

    private CartComponentRemovedEvent(ProductModel product, Component component) {
        mProduct = product;
        mComponent = component;
    }

    public ProductModel product() {
        return mProduct;
    }

    public Component component() {
        return mComponent;
    }

    /**
     * Chained setters return this builder; fields left unset become null in the event, and each
     * build call creates a new event from the current values.
     */
    public static class Builder {

        private ProductModel mProduct;
        private Component mComponent;

        public Builder setProduct(ProductModel product) {
            mProduct = product;
            return this;
        }

        /**
         * Stores the component that build passes on as the event's component.
         */
        public Builder setSubProduct(Component component) {
            mComponent = component;
            return this;
        }

        public CartComponentRemovedEvent build() {
            return new CartComponentRemovedEvent(mProduct, mComponent);
        }
    }
}
