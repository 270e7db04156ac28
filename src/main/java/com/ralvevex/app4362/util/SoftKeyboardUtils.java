/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager and set the
 * window's soft input mode.
 */
package com.ralvevex.app4362.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardUtils {

    public static void showKeyboard(Activity activity, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard for whichever view has focus. A null activity, or no focused view, does
     * nothing.
     */
    public static void hideKeyboard(Activity activity) {
        View view = null;

        if (activity != null) {
            view = activity.getCurrentFocus();
        }

        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Only editText may be null; the activity is used without a check.
     */
    public static void hideKeyboard(Activity activity, EditText editText) {
        if (editText != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void setInputHiddenAdjPan(final Activity activity) {
        // The keyboard starts hidden, and the window pans instead of resizing when the keyboard
        // opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void setInputAdjResize(final Activity activity) {
        // This replaces the whole mode, so a state flag set earlier, such as the hidden flag
        // above, is dropped.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
