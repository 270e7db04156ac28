/*
 * Gson fills a title and a text from the JSON. Both are read-only and stay null when their key is
 * absent.
 */
package com.ralvevex.app4362.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A titled paragraph of a product's description.
 */
public class Description implements Serializable {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("text")
    private String mText;

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }
}
