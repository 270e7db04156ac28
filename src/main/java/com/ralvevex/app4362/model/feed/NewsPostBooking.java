/*
 * Gson fills the booking fields from the post's JSON keys. Every getter is read-only, and
 * getPrices substitutes an empty list when the JSON has no prices.
 */
package com.ralvevex.app4362.model.feed;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.model.Price;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The booking service advertised by a booking feed post; duration in minutes. Serializable, as
 * FeedModel is.
 */
public class NewsPostBooking implements Serializable {

    @SerializedName("appointmentId")
    private int mAppointmentId;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("prices")
    private List<Price> mPrices;

    @SerializedName("description")
    private String mDescription;

    public int getAppointmentId() {
        return mAppointmentId;
    }

    public String getImageName() {
        return mImageName;
    }

    public int getDuration() {
        return mDuration;
    }

    /**
     * Never null.
     */
    public List<Price> getPrices() {
        // Collections.emptyList is immutable, so callers must not add to it when no prices came. A
        // non-null list is returned as is, so changes to it reach this object.
        return mPrices == null ? Collections.<Price>emptyList() : mPrices;
    }

    public String getDescription() {
        return mDescription;
    }
}
