package com.ralvevex.app4362.model.about;

import java.util.Collections;
import java.util.List;

/**
 * The week's schedule of the business and the offset of its time zone from GMT.
 */
public class ShopSchedule {

    private final int mTimeOffsetInHours;
    private final List<DailySchedule> mDailySchedules;

    public ShopSchedule(int timeOffsetInHours, List<DailySchedule> dailySchedules) {
        mTimeOffsetInHours = timeOffsetInHours;
        mDailySchedules = dailySchedules == null ? Collections.<DailySchedule>emptyList() : dailySchedules;
    }

    public int timeOffsetInHours() {
        return mTimeOffsetInHours;
    }

    public List<DailySchedule> dailySchedules() {
        return mDailySchedules;
    }
}
