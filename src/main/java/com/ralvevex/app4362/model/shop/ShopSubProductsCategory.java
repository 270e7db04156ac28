package com.ralvevex.app4362.model.shop;

/**
 * A named group of sub-products of a product of the old cart.
 */
public class ShopSubProductsCategory {

    private String mName;

    public String name() {
        return mName;
    }
}
