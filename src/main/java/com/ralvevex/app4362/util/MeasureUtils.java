/*
 * Converts dp to whole pixels with the display density and reads the screen width in pixels.
 * randomPxSize draws a dp value from one shared Random and then converts it.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import java.util.Random;

public class MeasureUtils {

    private static final Random RANDOM = new Random();

    public static int dp2px(Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A random size in px between minDp and maxDp (both included).
     */
    public static int randomPxSize(Resources resources, int minDp, int maxDp) {
        // The nextInt bound is the inclusive span: min 10 and max 14 give 10 + 0..4 dp. A maxDp
        // below minDp makes the bound zero or less, and nextInt then throws.
        return dp2px(resources, minDp + RANDOM.nextInt(maxDp - minDp + 1));
    }
}
