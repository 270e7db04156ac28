/*
 * Read-only profile data that Gson fills from a server response. It has no setters, so every value
 * comes only from that response. The four amountOf counters are primitive ints and read 0 when
 * their key is absent. The two name parts are kept apart, and fullName joins them through
 * NameUtils on each call.
 */
package com.ralvevex.app4362.model.account;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.util.NameUtils;

/**
 * The logged-in client's profile page data (Client/AppProfile): name, pictures, address and the
 * counters of the profile tabs.
 */
public class AppProfile {

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("backgroundImage")
    private String mBackgroundImage;

    /**
     * Parsed by Gson as a nested AccountAddress, and null when the response has no address key.
     */
    @SerializedName("address")
    private AccountAddress mAddress;

    @SerializedName("amountOfFeeds")
    private int mAmountOfFeeds;

    @SerializedName("amountOfPurchases")
    private int mAmountOfPurchases;

    @SerializedName("amountOfBookings")
    private int mAmountOfBookings;

    @SerializedName("amountOfWishes")
    private int mAmountOfWishes;

    public String fullName() {
        // How a null first or last name is joined is decided by NameUtils.buildFullName.
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public String imageName() {
        return mImageName;
    }

    public String getBackgroundImage() {
        return mBackgroundImage;
    }

    public AccountAddress address() {
        return mAddress;
    }

    public int getAmountOfFeeds() {
        return mAmountOfFeeds;
    }

    public int getAmountOfPurchases() {
        return mAmountOfPurchases;
    }

    public int getAmountOfBookings() {
        return mAmountOfBookings;
    }

    public int getAmountOfWishes() {
        return mAmountOfWishes;
    }
}
