/*
 * Tells whether a tag equals any of the given tags; passing no tags, or only null ones, gives
 * false.
 */
package com.ralvevex.app4362.util;

import android.support.annotation.NonNull;

public class TagCompareUtils {

    public static boolean compareTag(@NonNull String currentFragmentTag, String... tagMenuItemTags) {
        for (String fragmentTag : tagMenuItemTags) {
            if (currentFragmentTag.equals(fragmentTag)) {
                return true;
            }
        }

        return false;
    }

}
