/*
 * Turns a hex color string into an int color, falling back to light gray when the string lacks the
 * leading "#".
 */
package com.ralvevex.app4362.util;

import android.graphics.Color;

public class ColorHelper {

    private static final String PREFIX = "#";

    public static int parseColor(String optimalColor) {
        if (!optimalColor.startsWith(PREFIX)) {
            // Optimal color HEX value is not correct
            return Color.LTGRAY;
        }
        // A four-character value such as "#abc" gets its digits appended again, giving "#abcabc"
        // before parsing.
        if (optimalColor.length() == 4) {
            optimalColor = ColorHelper.getNewColor(optimalColor);
        }
        return Color.parseColor(optimalColor);
    }

    private static String getNewColor(String hex) {
        return hex + hex.replace(PREFIX, "");
    }
}
