package com.ralvevex.app4362.model.shop;

import java.util.ArrayList;
import java.util.List;

/**
 * A product of the old cart (MyCartManager): stock, wish flag, dimensions, and the local cart
 * state (units in the cart, picked dimension and sub-products). Two products are the same cart
 * entry when their id and picked dimension are equal.
 */
public class ShopProductModel {

    private int mId;
    private int mQuantity;
    private boolean mIsWished;
    private List<ShopDimensionModel> mDimensions;
    private int mQuantityInCart;
    private ShopDimensionModel mPickedDimension;
    private List<ShopSubProductModel> mPickedSubProducts;

    public ShopProductModel(ShopProductModel src) {
        mId = src.mId;
        mQuantity = src.mQuantity;
        mIsWished = src.mIsWished;
        mDimensions = src.mDimensions;
        mQuantityInCart = src.mQuantityInCart;
        mPickedDimension = src.mPickedDimension;
        mPickedSubProducts = src.mPickedSubProducts == null ? null : new ArrayList<>(src.mPickedSubProducts);
    }

    public int id() {
        return mId;
    }

    public int quantity() {
        return mQuantity;
    }

    public boolean isWished() {
        return mIsWished;
    }

    public void setIsWished(boolean isWished) {
        mIsWished = isWished;
    }

    public List<ShopDimensionModel> dimensions() {
        return mDimensions;
    }

    public int quantityInCart() {
        return mQuantityInCart;
    }

    public void setQuantityInCart(int quantityInCart) {
        mQuantityInCart = quantityInCart;
    }

    public ShopDimensionModel pickedDimension() {
        return mPickedDimension;
    }

    public List<ShopSubProductModel> pickedSubProducts() {
        return mPickedSubProducts;
    }

    public void removePickedSubProduct(ShopSubProductModel subProduct) {
        if (mPickedSubProducts != null) {
            mPickedSubProducts.remove(subProduct);
        }
    }

    /**
     * Takes the stock and dimensions of the same product, fresh from the server.
     */
    public void updatePrices(ShopProductModel src) {
        mQuantity = src.mQuantity;
        mDimensions = src.mDimensions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopProductModel)) {
            return false;
        }
        ShopProductModel other = (ShopProductModel) obj;
        return mId == other.mId && (mPickedDimension == null ? other.mPickedDimension == null
                : mPickedDimension.equals(other.mPickedDimension));
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
