package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Booking settings of the app: the step between two bookable start times, in minutes.
 */
public class BookingConfig {

    @SerializedName("bookingInterval")
    private int mBookingInterval;

    public int getBookingInterval() {
        return mBookingInterval;
    }
}
