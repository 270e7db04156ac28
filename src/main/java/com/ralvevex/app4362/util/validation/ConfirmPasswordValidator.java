/*
 * Checks that the password and confirmation fields hold the same text. The error is put on the
 * password layout, or shown in a toast without one, but focus goes to the confirmation field.
 */
package com.ralvevex.app4362.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

public class ConfirmPasswordValidator implements BaseValidator {

    private final TextInputLayout mPasswordLayout;
    private final EditText mPasswordEdit;
    private final EditText mConfirmPasswordEdit;
    private final Resources mResources;

    public ConfirmPasswordValidator(TextInputLayout passwordLayout, EditText passwordEdit, EditText confirmPasswordEdit) {
        mPasswordLayout = passwordLayout;
        mPasswordEdit = passwordEdit;
        mConfirmPasswordEdit = confirmPasswordEdit;
        mResources = mPasswordEdit.getResources();
    }

    @Override
    public boolean isValid() {
        // Compares the untrimmed text, so "abc " and "abc" differ, while two empty fields count as
        // equal and pass.
        if (!Utils.equalsObjects(mPasswordEdit.getText().toString(), mConfirmPasswordEdit.getText().toString())) {
            if (mPasswordLayout != null) {
                mPasswordLayout.setError(mResources.getString(R.string.WRONG_PASSWORD_CONFIRM_VALIDATION));
            } else {
                ShowToastHelper.show(mPasswordEdit.getContext(), R.string.WRONG_PASSWORD_CONFIRM_VALIDATION, ToastType.ERROR);
            }
            // Focus goes to the confirmation field, not the field whose layout shows the error.
            mConfirmPasswordEdit.requestFocus();
            return false;
        }
        if (mPasswordLayout != null) {
            mPasswordLayout.setError(null);
        }
        return true;
    }
}
