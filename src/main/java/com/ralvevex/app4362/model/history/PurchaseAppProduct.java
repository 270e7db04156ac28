/*
 * Gson-mapped line of a purchase history: name, amount, plain and discounted price in one
 * currency, attached files, and nested component products of the same type, which together form a
 * tree of any depth.
 */
package com.ralvevex.app4362.model.history;

import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.model.settings.Currency;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseAppProduct {

    @SerializedName("productComponents")
    private List<PurchaseAppProduct> mProductComponents;
    @SerializedName("price")
    private double mPrice;
    @SerializedName("priceWithDiscount")
    private double mPriceWithDiscount;
    @SerializedName("amount")
    private int mAmount;
    @SerializedName("name")
    private String mName;
    @SerializedName("files")
    private List<GeekFile> mFiles;
    @SerializedName("currency")
    private Currency mCurrency;

    public List<PurchaseAppProduct> getProductComponents() {
        return mProductComponents;
    }

    public double getPrice() {
        return mPrice;
    }

    public double getPriceWithDiscount() {
        return mPriceWithDiscount;
    }

    public int getAmount() {
        return mAmount;
    }

    public String getName() {
        return mName;
    }

    public List<GeekFile> getFiles() {
        return mFiles;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    /**
     * Takes the image of the first attached file, so the files list must be present and non-empty;
     * otherwise the call throws.
     */
    public String getImageName() {
        return mFiles.get(0).imageName();
    }
}
