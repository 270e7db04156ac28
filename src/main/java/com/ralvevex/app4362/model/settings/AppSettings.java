/*
 * Holds the app's feature switches and booking timings as Gson reads them from the "settings"
 * object. Absent booleans read as false, so a missing key turns the feature off, and absent long
 * timings read as 0. Setters exist for only some fields, letting callers change prices-hidden,
 * shop, booking, feed-posting, share config and share url after parsing, while the remaining flags
 * stay as parsed.
 */
package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

public class AppSettings {

    @SerializedName("isPricesHidden")
    private boolean mIsPricesHidden;

    @SerializedName("isShopAvailable")
    private boolean mIsShopAvailable;

    /**
     * Field name is spelled as it stands; the getter and setter around isBookingAvailable read and
     * write it.
     */
    @SerializedName("isBookingAvailable")
    private boolean mIsBookingAvalilable;

    @SerializedName("isAlbumsOnlyShown")
    private boolean mIsAlbumsOnlyShown;

    @SerializedName("isDeliveryPaymentAvailable")
    private boolean mIsDeliveryPaymentAvailable;

    @SerializedName("isPickFromStoreAvailable")
    private boolean mIsPickFromStoreAvailable;

    @SerializedName("isCreditCardPaymentAvailable")
    private boolean mIsCreditCardPaymentAvailable;

    @SerializedName("isCashPaymentAvailable")
    private boolean mIsCashPaymentAvailable;

    @SerializedName("isShopAvailableAllTime")
    private boolean mIsShopAvailableAllTime;

    @SerializedName("hasPurchaseFeedback")
    private boolean mHasPurchaseFeedback;

    @SerializedName("hasBookingFeedback")
    private boolean mHasBookingFeedback;

    @SerializedName("canUserPostFeed")
    private boolean mCanUserPostFeed;

    /**
     * Nested object read by Gson into ShareConfig; null when the key is missing.
     */
    @SerializedName("share")
    private ShareConfig mShare;

    /**
     * Stored as the raw JSON number; the Ms suffix is only the field's name, and no conversion is
     * made here.
     */
    @SerializedName("upfrontBookingPeriod")
    private long mUpfrontBookingPeriodMs;

    @SerializedName("bookingCancellationTime")
    private long mBookingCancellationTimeMs;

    /**
     * Package-private rather than private, so classes in this package can read it without the
     * getter.
     */
    @SerializedName("shareUrl")
    String mSharedUrl;

    public String getSharedUrl() {
        return mSharedUrl;
    }

    public void setSharedUrl(String url) {
        mSharedUrl = url;
    }

    public boolean hasBookingFeedback() {
        return mHasBookingFeedback;
    }

    public boolean hasPurchaseFeedback() {
        return mHasPurchaseFeedback;
    }

    public ShareConfig getShareConfig() {
        return mShare;
    }

    public void setShareConfig(ShareConfig shareConfig) {
        mShare = shareConfig;
    }

    public void setIsPricesHidden(boolean isPricesHidden) {
        mIsPricesHidden = isPricesHidden;
    }

    public boolean isPricesHidden() {
        return mIsPricesHidden;
    }

    public void setIsShopAvailable(boolean isShopAvailable) {
        mIsShopAvailable = isShopAvailable;
    }

    public boolean isShopAvailable() {
        return mIsShopAvailable;
    }

    public void setIsBookingAvailable(boolean isBookingAvailable) {
        mIsBookingAvalilable = isBookingAvailable;
    }

    public boolean isBookingAvailable() {
        return mIsBookingAvalilable;
    }

    public boolean isAlbumsOnlyShown() {
        return mIsAlbumsOnlyShown;
    }

    public void setCanUserPostFeed(boolean canUserPostFeed) {
        mCanUserPostFeed = canUserPostFeed;
    }

    public boolean canUserPostFeed() {
        return mCanUserPostFeed;
    }

    public boolean isDeliveryPaymentAvailable() {
        return mIsDeliveryPaymentAvailable;
    }

    public boolean isPickFromStoreAvailable() {
        return mIsPickFromStoreAvailable;
    }

    public boolean isCreditCardPaymentAvailable() {
        return mIsCreditCardPaymentAvailable;
    }

    public boolean isCashPaymentAvailable() {
        return mIsCashPaymentAvailable;
    }

    public boolean isShopAvailableAllTime() {
        return mIsShopAvailableAllTime;
    }

    /**
     * Returns the parsed number as is, or 0 when the key was absent.
     */
    public long upfrontBookingPeriodMs() {
        return mUpfrontBookingPeriodMs;
    }

    public long bookingCancellationTimeMs() {
        return mBookingCancellationTimeMs;
    }

    @Override
    public String toString() {
        // Logs only four of the flags; the payment, feedback and timing fields are not included.
        return AppSettings.class.getSimpleName() + ", isPricesHidden<" + mIsPricesHidden + ">, "
                + "isShopAvailable<" + mIsShopAvailable + ">, "
                + "isBookingAvailable<" + mIsBookingAvalilable + ">, "
                + "canUserPostFeed<" + mCanUserPostFeed + ">";
    }
}
