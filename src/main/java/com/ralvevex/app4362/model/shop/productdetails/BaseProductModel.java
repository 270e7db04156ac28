package com.ralvevex.app4362.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.model.Price;
import com.ralvevex.app4362.model.Priceable;
import com.ralvevex.app4362.model.shop.Discountable;
import com.ralvevex.app4362.model.tool.ShopPriceExtractor;

import java.io.Serializable;
import java.util.List;

/**
 * The price part of a product: its prices, the prices after a discount (discountPrices, empty
 * without a discount) and its dimensions, which have prices of their own.
 */
public abstract class BaseProductModel implements Priceable, Discountable, Serializable {

    @SerializedName("prices")
    protected List<Price> mPrices;

    @SerializedName("discountPrices")
    protected List<Price> mDiscountPrices;

    @SerializedName("isAnyDimension")
    protected boolean mIsAnyDimension;

    @SerializedName("dimensions")
    protected List<Dimension> mDimensions;

    public List<Price> getPrices() {
        return mPrices;
    }

    public boolean isAnyDimension() {
        return mIsAnyDimension;
    }

    public List<Dimension> getDimensions() {
        return mDimensions;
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

    /**
     * The dimension with the lowest price in this currency; the first of equal ones; null for no
     * dimensions.
     */
    public Dimension lowestPriceDimension(int currencyId, List<Dimension> dimensions) {
        Dimension lowest = null;
        if (dimensions != null) {
            for (Dimension dimension : dimensions) {
                if (lowest == null || dimension.price(currencyId) < lowest.price(currencyId)) {
                    lowest = dimension;
                }
            }
        }
        return lowest;
    }
}
