/*
 * A price value with a currency id and a free flag, mapped from the JSON keys "value",
 * "currencyId" and "isFree". equals compares instances field by field, and arrayCopy deep-copies a
 * list through the copy constructor.
 */
package com.ralvevex.app4362.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Price implements Serializable {
    private static final long serialVersionUD = -1486100121952384711L;

    /**
     * Returns null for a null list and otherwise a new ArrayList of fresh copies, so changing a
     * copy never changes the source prices; an empty list gives an empty list.
     */
    public static List<Price> arrayCopy(List<Price> source) {
        List<Price> result = null;
        if (source != null) {
            result = new ArrayList<>();
            for (Price src : source) {
                result.add(new Price(src));
            }
        }
        return result;
    }
    @SerializedName("isFree")
    private boolean mIsFree;

    @SerializedName("value")
    private double mValue;

    @SerializedName("currencyId")
    private int mCurrencyId;

    public Price() {
    }

    public Price(double value, int currencyId) {
        mValue = value;
        mCurrencyId = currencyId;
    }

    public Price(Price copy) {
        mValue = copy.mValue;
        mCurrencyId = copy.mCurrencyId;
        mIsFree = copy.mIsFree;
    }

    public boolean isFree() {
        return mIsFree;
    }

    public void setIsFree(boolean isFree) {
        this.mIsFree = isFree;
    }

    public void setValue(double value) {
        mValue = value;
    }

    public double value() {
        return mValue;
    }

    public void setCurrencyId(int currencyId) {
        mCurrencyId = currencyId;
    }

    public int currencyId() {
        return mCurrencyId;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        final Price other = (Price) that;
        // Two prices are equal only if value, currency id and free flag all match, and values are
        // compared with exact double equality.
        return ((this.mValue == other.mValue) && (this.mCurrencyId == other.mCurrencyId) && (this.mIsFree == other.mIsFree));
    }

    @Override
    public String toString() {
        return Price.class.getSimpleName() + ", value<" + mValue + ">, currencyId<" + mCurrencyId + ">";
    }
}
