package com.ralvevex.app4362.model.shop.productdetails;

import java.util.List;

/**
 * The cart as it is stored between app runs.
 */
public class ProductCartStorageModel {

    private List<ProductModel> mProductModels;

    public List<ProductModel> getProductModels() {
        return mProductModels;
    }

    public void setProductModels(List<ProductModel> productModels) {
        mProductModels = productModels;
    }
}
