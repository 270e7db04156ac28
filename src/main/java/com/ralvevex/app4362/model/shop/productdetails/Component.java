package com.ralvevex.app4362.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.model.Price;
import com.ralvevex.app4362.model.Priceable;
import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.model.tool.ShopPriceExtractor;

import java.io.Serializable;
import java.util.List;

/**
 * A component (ingredient) a client can add to a product, up to componentQuantity units. Some
 * units may be free, up to the product's number of free components; the selected counts are local
 * cart state.
 */
public class Component implements Priceable, Serializable {

    @SerializedName("productId")
    private int mProductId;

    @SerializedName("productName")
    private String mProductName;

    @SerializedName("files")
    private List<GeekFile> mFiles;

    @SerializedName("prices")
    private List<Price> mPrices;

    @SerializedName("componentQuantity")
    private int mComponentQuantity;

    @SerializedName("isVisible")
    private boolean mIsVisible;

    private int mSelectedFreeCount;

    private int mSelectedNotFreeCount;

    public Component() {
    }

    /**
     * Deep copy: the prices get their own instances, so setIsFree on the copy leaves the source
     * untouched.
     */
    public Component(Component src) {
        mProductId = src.mProductId;
        mProductName = src.mProductName;
        mFiles = GeekFile.arrayCopy(src.mFiles);
        mPrices = Price.arrayCopy(src.mPrices);
        mComponentQuantity = src.mComponentQuantity;
        mIsVisible = src.mIsVisible;
        mSelectedFreeCount = src.mSelectedFreeCount;
        mSelectedNotFreeCount = src.mSelectedNotFreeCount;
    }

    public int getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProductName;
    }

    public int getComponentQuantity() {
        return mComponentQuantity;
    }

    /**
     * The image of the first file, or null without files.
     */
    public String productPicture() {
        return mFiles == null || mFiles.isEmpty() ? null : mFiles.get(0).imageName();
    }

    @Override
    public double price(int currencyId) {
        return mPrices == null ? 0 : ShopPriceExtractor.extract(mPrices, currencyId);
    }

    /**
     * Whether the price in this currency is marked free; false without such a price.
     */
    public boolean isFree(int currencyId) {
        Price price = findPrice(currencyId);
        return price != null && price.isFree();
    }

    public void setIsFree(boolean isFree, int currencyId) {
        Price price = findPrice(currencyId);
        if (price != null) {
            price.setIsFree(isFree);
        }
    }

    private Price findPrice(int currencyId) {
        if (mPrices != null) {
            for (Price price : mPrices) {
                if (price.currencyId() == currencyId) {
                    return price;
                }
            }
        }
        return null;
    }

    public int getSelectedFreeCount() {
        return mSelectedFreeCount;
    }

    public void setSelectedFreeCount(int selectedFreeCount) {
        mSelectedFreeCount = selectedFreeCount;
    }

    public int getSelectedNotFreeCount() {
        return mSelectedNotFreeCount;
    }

    public void setSelectedNotFreeCount(int selectedNotFreeCount) {
        mSelectedNotFreeCount = selectedNotFreeCount;
    }

    public int getTotalQuantity() {
        return mSelectedFreeCount + mSelectedNotFreeCount;
    }

    public void clearNumberOfFree() {
        mSelectedFreeCount = 0;
    }

    public void clearNumberOfNonFree() {
        mSelectedNotFreeCount = 0;
    }

    /**
     * The same component of a product: equal product ids.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return mProductId == ((Component) obj).mProductId;
    }

    @Override
    public int hashCode() {
        return mProductId;
    }

    @Override
    public String toString() {
        return Component.class.getSimpleName() + ", productId<" + mProductId + ">, free<" + mSelectedFreeCount
                + ">, notFree<" + mSelectedNotFreeCount + ">";
    }
}
