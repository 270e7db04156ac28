package com.ralvevex.app4362.model.shop;

/**
 * A dimension of a product of the old cart, with its stock.
 */
public class ShopDimensionModel {

    private int mId;
    private int mQuantity;

    public int id() {
        return mId;
    }

    public int quantity() {
        return mQuantity;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ShopDimensionModel && mId == ((ShopDimensionModel) obj).mId);
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
