package com.ralvevex.app4362.model.about;

import com.google.gson.annotations.SerializedName;

/**
 * One working period of a day, as milliseconds of the day (GMT).
 */
public class TimePeriod {

    @SerializedName("start")
    private long mStart;

    @SerializedName("end")
    private long mEnd;

    public long start() {
        return mStart;
    }

    public long end() {
        return mEnd;
    }
}
