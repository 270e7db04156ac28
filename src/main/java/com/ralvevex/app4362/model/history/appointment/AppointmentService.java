/*
 * Gson-mapped service line of a booked appointment: name, duration, a nested price with its own
 * currency, and start and end times as zone-less Joda LocalDateTime values.
 */
package com.ralvevex.app4362.model.history.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class AppointmentService implements Serializable {

    @SerializedName("name")
    private String mName;
    @SerializedName("duration")
    private int mDuration;
    /**
     * The price is an object rather than a number, so value and currency both come from
     * AppointmentServicePrice.
     */
    @SerializedName("price")
    private AppointmentServicePrice mPrice;
    @SerializedName("startDate")
    private LocalDateTime mStartDate;
    @SerializedName("endDate")
    private LocalDateTime mEndDate;

    public String getName() {
        return mName;
    }

    public int getDuration() {
        return mDuration;
    }

    public AppointmentServicePrice getPrice() {
        return mPrice;
    }

    public LocalDateTime getStartDate() {
        return mStartDate;
    }

    public LocalDateTime getEndDate() {
        return mEndDate;
    }
}
