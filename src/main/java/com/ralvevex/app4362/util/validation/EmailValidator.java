/*
 * Checks that an email field is non-empty and matches Android's email pattern. The error is shown
 * on the layout, or in a toast without one, and the field is focused. A pass clears the layout
 * error.
 */
package com.ralvevex.app4362.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

public class EmailValidator implements BaseValidator {

    private final TextInputLayout mEmailLayout;
    private final EditText mEmailEdit;
    private final Resources mResources;

    public EmailValidator(TextInputLayout emailLayout, EditText emailEdit) {
        mEmailLayout = emailLayout;
        mEmailEdit = emailEdit;
        mResources = mEmailEdit.getResources();
    }

    @Override
    public boolean isValid() {
        // The text is not trimmed, so a leading or trailing space makes an otherwise valid address
        // fail.
        if (!ValidationUtils.isValidEmail(mEmailEdit.getText().toString())) {
            if (mEmailLayout != null) {
                // The same EMPTY_FIELD message is used whether the field is empty or malformed.
                mEmailLayout.setError(mResources.getString(R.string.EMPTY_FIELD));
            } else {
                ShowToastHelper.show(mEmailEdit.getContext(), R.string.EMPTY_FIELD, ToastType.ERROR);
            }
            mEmailEdit.requestFocus();
            return false;
        }
        if (mEmailLayout != null) {
            mEmailLayout.setError(null);
        }
        return true;
    }
}
