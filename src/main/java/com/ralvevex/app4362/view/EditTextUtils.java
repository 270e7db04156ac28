package com.ralvevex.app4362.view;

import android.widget.EditText;

public class EditTextUtils {

    /** The field's text without leading and trailing white space. */
    public static String trimEditText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
