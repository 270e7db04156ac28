/*
 * Checks that a password field has at least six characters. The error is shown on the layout, or
 * in a toast without one, and the field is focused. A pass clears the layout error.
 */
package com.ralvevex.app4362.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

public class PasswordValidator implements BaseValidator {

    private final TextInputLayout mPasswordLayout;
    private final EditText mPasswordEdit;
    private final Resources mResources;

    public PasswordValidator(TextInputLayout passwordLayout, EditText passwordEdit) {
        mPasswordLayout = passwordLayout;
        mPasswordEdit = passwordEdit;
        mResources = mPasswordEdit.getResources();
    }

    @Override
    public boolean isValid() {
        // The text is untrimmed, so spaces count toward the length: "abc12" fails and "abc123"
        // passes.
        if (!ValidationUtils.isValidPassword(mPasswordEdit.getText().toString())) {
            if (mPasswordLayout != null) {
                mPasswordLayout.setError(mResources.getString(R.string.WRONG_PASSWORD_VALIDATION));
            } else {
                ShowToastHelper.show(mPasswordEdit.getContext(), R.string.WRONG_PASSWORD_VALIDATION, ToastType.ERROR);
            }
            mPasswordEdit.requestFocus();
            return false;
        }
        if (mPasswordLayout != null) {
            mPasswordLayout.setError(null);
        }
        return true;
    }
}
