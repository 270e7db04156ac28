/*
 * Holds three lists of display strings for day, month and year choices, each null until its setter
 * runs.
 */
package com.ralvevex.app4362.model;

import java.util.List;

public class SpinnerModel {

    /**
     * The lists are kept by reference, so each getter returns the very list passed in and changes
     * made outside show up here.
     */
    private List<CharSequence> mDaysList;
    private List<CharSequence> mMonthList;
    private List<CharSequence> mYearsList;


    public void setDaysList(List<CharSequence> daysList) {
        this.mDaysList = daysList;
    }

    public void setMonthList(List<CharSequence> monthList) {
        this.mMonthList = monthList;
    }

    public void setYearsList(List<CharSequence> yearsList) {
        this.mYearsList = yearsList;
    }

    public List<CharSequence> getDaysList() {
        return mDaysList;
    }

    public List<CharSequence> getMonthList() {
        return mMonthList;
    }

    public List<CharSequence> getYearsList() {
        return mYearsList;
    }
}
