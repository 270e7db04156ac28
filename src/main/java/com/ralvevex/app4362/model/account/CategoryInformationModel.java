package com.ralvevex.app4362.model.account;

/**
 * One tab of the profile page: its category (0 feeds, 1 purchases, 2 bookings, 3 wishes) and the
 * number shown on it.
 */
public class CategoryInformationModel {

    private final int mCategoryType;
    private int mCounter;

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
    }
}
