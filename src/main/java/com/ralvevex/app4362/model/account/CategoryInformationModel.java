package com.ralvevex.app4362.model.account;

/**
 * One tab of the profile page: its category (0 feeds, 1 purchases, 2 bookings, 3 wishes) and the
 * number shown on it.
 */
public class CategoryInformationModel {

    private final int mCategoryType;
    private int mCounter;
    private boolean mCounterSet;

    public CategoryInformationModel(int categoryType) {
        mCategoryType = categoryType;
    }

    public int getCategoryType() {
        return mCategoryType;
    }

    public int getCounter() {
        return mCounter;
    }

    public void setCounter(int counter) {
        mCounter = counter;
        mCounterSet = true;
    }

    /** Whether a number has been put on the tab yet (until then it is taken from the profile). */
    public boolean isCounterSet() {
        return mCounterSet;
    }
}
