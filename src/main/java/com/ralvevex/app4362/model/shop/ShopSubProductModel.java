package com.ralvevex.app4362.model.shop;

import com.ralvevex.app4362.model.file.GeekFile;

import java.util.List;

/**
 * A sub-product (ingredient) of a product of the old cart, with its free and paid units.
 */
public class ShopSubProductModel {

    private int mId;
    private String mName;
    private String mDescription;
    private List<GeekFile> mFiles;
    private double mPrice;
    private int mNumberOfFree;
    private int mNumberOfNonFree;

    public String name() {
        return mName;
    }

    public String description() {
        return mDescription;
    }

    /**
     * The image of the first file, or null without files.
     */
    public String productPicture() {
        return mFiles == null || mFiles.isEmpty() ? null : mFiles.get(0).imageName();
    }

    public double price() {
        return mPrice;
    }

    public int numberOfFree() {
        return mNumberOfFree;
    }

    public int numberOfNonFree() {
        return mNumberOfNonFree;
    }

    public void clearNumberOfFree() {
        mNumberOfFree = 0;
    }

    public void clearNumberOfNonFree() {
        mNumberOfNonFree = 0;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ShopSubProductModel && mId == ((ShopSubProductModel) obj).mId);
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
