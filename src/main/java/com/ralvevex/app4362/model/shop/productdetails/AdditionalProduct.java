package com.ralvevex.app4362.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.model.Price;
import com.ralvevex.app4362.model.Priceable;
import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.model.tool.ShopPriceExtractor;

import java.io.Serializable;
import java.util.List;

/**
 * A product proposed with another one (an additional product, or a product of its set).
 */
public class AdditionalProduct implements Priceable, Serializable {

    @SerializedName("productId")
    private int mProductId;

    @SerializedName("productName")
    private String mProductName;

    @SerializedName("files")
    private List<GeekFile> mFiles;

    @SerializedName("prices")
    private List<Price> mPrices;

    public int getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProductName;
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
}
