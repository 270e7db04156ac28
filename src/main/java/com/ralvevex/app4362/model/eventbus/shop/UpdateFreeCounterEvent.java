/*
 * Carries a difference fixed at construction and a free count that stays 0 until setFreeCount is
 * called.
 */
package com.ralvevex.app4362.model.eventbus.shop;

public class UpdateFreeCounterEvent {

    private int mFreeCount;
    private int mDifference;

    public UpdateFreeCounterEvent(int difference) {
        mDifference = difference;
    }

    /**
     * Can be called any number of times after construction; the last value wins.
     */
    public void setFreeCount(int freeCount) {
        mFreeCount = freeCount;
    }

    public int getFreeCount() {
        return mFreeCount;
    }

    public int getDifference() {
        return mDifference;
    }
}
