/*
 * Makes a view unclickable for 100 ms and then restores it, blocking rapid repeat clicks.
 */
package com.ralvevex.app4362.util;

import android.view.View;

public final class MultiplyClickPreventor {

    private static final int DISABLE_DURATION = 100;

    public static void prevent(View view) {
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), DISABLE_DURATION);
    }
}
