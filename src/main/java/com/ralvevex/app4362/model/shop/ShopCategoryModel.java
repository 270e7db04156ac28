/*
 * Gson fills the id, name, image name and subcategory flag from a category's JSON. There are no
 * setters, so a category does not change after parsing. toString prints only the id and the name.
 */
package com.ralvevex.app4362.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shop category. With isAnySubCategory it opens its subcategories, otherwise its products.
 */
public class ShopCategoryModel implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("imageName")
    private String mImageName;

    /**
     * Stays false when the JSON lacks the key.
     */
    @SerializedName("isAnySubCategory")
    private boolean mIsAnySubCategory;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public String imageName() {
        return mImageName;
    }

    public boolean isAnySubCategory() {
        return mIsAnySubCategory;
    }

    @Override
    public String toString() {
        return ShopCategoryModel.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">";
    }
}
