package com.ralvevex.app4362.model.shop;

import java.util.List;

/**
 * The old cart (MyCartManager) as it is stored between app runs.
 */
public class CartStorageModel {

    private List<ShopProductModel> mProducts;

    public List<ShopProductModel> getProducts() {
        return mProducts;
    }

    public void setProducts(List<ShopProductModel> products) {
        mProducts = products;
    }
}
