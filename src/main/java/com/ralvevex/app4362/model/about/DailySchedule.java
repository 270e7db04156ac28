package com.ralvevex.app4362.model.about;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The working periods of one day of the week (0 = Sunday … 6 = Saturday).
 */
public class DailySchedule {

    @SerializedName("dayOfWeek")
    private int mDayOfWeek;

    @SerializedName("workTimes")
    private List<TimePeriod> mWorkTimes;

    public int dayOfWeek() {
        return mDayOfWeek;
    }

    /**
     * Never null: a day without periods gives an empty list.
     */
    public List<TimePeriod> workTimes() {
        return mWorkTimes == null ? Collections.<TimePeriod>emptyList() : mWorkTimes;
    }
}
