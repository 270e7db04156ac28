/*
 * Holds one template number per screen area (feed, shop, gallery, booking, main), as read by Gson
 * from the style object, and gives nested constant sets to compare them against. In every set 0 is
 * BLUEBERRY and 1 is SUBSTANCE, so a missing key, which reads as 0, matches BLUEBERRY.
 */
package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

public class AppStyle {

    @SerializedName("feed")
    private int mFeedTemplate;

    @SerializedName("shop")
    private int mShopTemplate;

    @SerializedName("gallery")
    private int mGalleryTemplate;

    @SerializedName("booking")
    private int mBookingTemplate;

    @SerializedName("main")
    private int mMainTemplate;

    /**
     * Compare the result with the TemplateFeed constants, for example 1 means SUBSTANCE.
     */
    public int templateFeedType() {
        return mFeedTemplate;
    }

    public int templateShopType() {
        return mShopTemplate;
    }

    public int templateGalleryType() {
        return mGalleryTemplate;
    }

    public int templateBookingType() {
        return mBookingTemplate;
    }

    public int templateMainType() {
        return mMainTemplate;
    }

    /**
     * Interface fields are implicitly public static final, so these serve as named int constants.
     */
    public interface TemplateFeed {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }

    public interface TemplateShop {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }

    public interface TemplateGallery {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }

    public interface TemplateBooking {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }

    public interface TemplateMain {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }
}
