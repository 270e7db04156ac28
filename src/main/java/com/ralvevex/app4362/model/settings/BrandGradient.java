/*
 * Keeps two color strings and turns them into a start-to-end pair of ints via ColorHelper; it has
 * no Gson annotations and is built in code.
 */
package com.ralvevex.app4362.model.settings;

import com.ralvevex.app4362.util.ColorHelper;

public class BrandGradient {
    private String mStartColor;
    private String mEndColor;

    public BrandGradient(String startColor, String endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    /**
     * Parses both strings again on each call and returns a new two-element array, start color at
     * index 0 and end color at index 1.
     */
    public int[] getColors() {
        return new int[]{ColorHelper.parseColor(mStartColor), ColorHelper.parseColor(mEndColor)};
    }
}
