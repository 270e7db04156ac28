package com.ralvevex.app4362.component.stat;

import android.content.SharedPreferences;

/**
 * State of the two marketing popups, kept in SharedPreferences.
 * Rate: a counter grows on each attempt; the dialog is due once it reaches RATE_COUNTER_THRESHOLD,
 * and "later" starts the count again. Share: foreground time adds up; the dialog is due once it
 * reaches the share threshold, and "later" doubles the threshold.
 */
public class MarketingPopupConfig {

    private static final String IS_RATED_PREF = "IS_RATED_PREF";
    private static final String TILL_RATE_COUNTER_PREF = "TILL_RATE_COUNTER_PREF";
    private static final String IS_SHARED_PREF = "IS_SHARED_PREF";
    private static final String TILL_SHARE_DURATION_PREF = "TILL_SHARE_DURATION_PREF";
    private static final String SHARE_TIME_THRESHOLD_PREF = "SHARE_TIME_THRESHOLD_PREF";

    private static final int RATE_COUNTER_THRESHOLD = 5;
    /**
     * 10 minutes of foreground time before the first share offer.
     */
    private static final long SHARE_TIME_THRESHOLD_MILLIS = 10 * 60 * 1000L;

    private final SharedPreferences mSharedPreferences;

    public MarketingPopupConfig(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public boolean isRated() {
        return mSharedPreferences.getBoolean(IS_RATED_PREF, false);
    }

    public void setIsRatedTrue() {
        mSharedPreferences.edit().putBoolean(IS_RATED_PREF, true).apply();
    }

    public void incrementTillRateCounter() {
        mSharedPreferences.edit()
                .putInt(TILL_RATE_COUNTER_PREF, mSharedPreferences.getInt(TILL_RATE_COUNTER_PREF, 0) + 1)
                .apply();
    }

    public void clearTillRateCounter() {
        mSharedPreferences.edit().putInt(TILL_RATE_COUNTER_PREF, 0).apply();
    }

    public boolean isCounterForRateReached() {
        return mSharedPreferences.getInt(TILL_RATE_COUNTER_PREF, 0) >= RATE_COUNTER_THRESHOLD;
    }

    public boolean isShared() {
        return mSharedPreferences.getBoolean(IS_SHARED_PREF, false);
    }

    public void setIsSharedTrue() {
        mSharedPreferences.edit().putBoolean(IS_SHARED_PREF, true).apply();
    }

    public void increaseTillShareDuration(long duration) {
        mSharedPreferences.edit()
                .putLong(TILL_SHARE_DURATION_PREF, tillShareSessionDuration() + duration)
                .apply();
    }

    public long tillShareSessionDuration() {
        return mSharedPreferences.getLong(TILL_SHARE_DURATION_PREF, 0);
    }

    public void doubleShareTimeThreshold() {
        mSharedPreferences.edit()
                .putLong(SHARE_TIME_THRESHOLD_PREF, shareTimeThreshold() * 2)
                .apply();
    }

    public boolean isSessionForShareExpired() {
        return tillShareSessionDuration() >= shareTimeThreshold();
    }

    private long shareTimeThreshold() {
        return mSharedPreferences.getLong(SHARE_TIME_THRESHOLD_PREF, SHARE_TIME_THRESHOLD_MILLIS);
    }
}
