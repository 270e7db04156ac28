package com.ralvevex.app4362.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.model.Price;
import com.ralvevex.app4362.model.Priceable;
import com.ralvevex.app4362.model.shop.Discountable;
import com.ralvevex.app4362.model.tool.ShopPriceExtractor;

import java.io.Serializable;
import java.util.List;

/**
 * One variant of a product (a combination of options such as size and color) with its own stock
 * and prices. discountPrices, when not empty, are the prices after a discount. quantityInCart is
 * local cart state.
 */
public class Dimension implements Priceable, Discountable, Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("quantity")
    private int mQuantity;

    @SerializedName("isOutOfStock")
    private boolean mIsOutOfStock;

    @SerializedName("prices")
    private List<Price> mPrices;

    @SerializedName("discountPrices")
    private List<Price> mDiscountPrices;

    @SerializedName("options")
    private List<Option> mOptions;

    private int mQuantityInCart;

    public int getId() {
        return mId;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public boolean isOutOfStock() {
        return mIsOutOfStock;
    }

    public List<Option> getOptions() {
        return mOptions;
    }

    public int getQuantityInCart() {
        return mQuantityInCart;
    }

    public void setQuantityInCart(int quantityInCart) {
        mQuantityInCart = quantityInCart;
    }

    public boolean isDiscount() {
        return mDiscountPrices != null && !mDiscountPrices.isEmpty();
    }

    @Override
    public double price(int currencyId) {
        return mPrices == null ? 0 : ShopPriceExtractor.extract(mPrices, currencyId);
    }

    /**
     * The price after the discount, or the regular price without a discount.
     */
    @Override
    public double discountedPrice(int currencyId) {
        return isDiscount() ? ShopPriceExtractor.extract(mDiscountPrices, currencyId) : price(currencyId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return mId == ((Dimension) obj).mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public String toString() {
        return Dimension.class.getSimpleName() + ", id<" + mId + ">, quantity<" + mQuantity + ">, options<" + mOptions + ">";
    }
}
