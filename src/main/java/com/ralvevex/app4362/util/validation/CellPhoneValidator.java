/*
 * Checks that a phone field, once trimmed, matches Android's phone pattern. On failure it puts the
 * error on the layout if there is one, otherwise in a toast, and focuses the field. On success it
 * clears the layout error.
 */
package com.ralvevex.app4362.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.view.EditTextUtils;

public class CellPhoneValidator implements BaseValidator {

    private final TextInputLayout mPhoneLayout;
    private final EditText mPhoneEdit;
    private final Resources mResources;

    public CellPhoneValidator(TextInputLayout phoneLayout, EditText phoneEdit) {
        mPhoneLayout = phoneLayout;
        mPhoneEdit = phoneEdit;
        // Resources come from the edit text, so phoneEdit must be non-null, while phoneLayout may
        // be null.
        mResources = mPhoneEdit.getResources();
    }

    @Override
    public boolean isValid() {
        if (!ValidationUtils.isValidCellPhone(EditTextUtils.trimEditText(mPhoneEdit))) {
            if (mPhoneLayout != null) {
                mPhoneLayout.setError(mResources.getString(R.string.WRONG_PHONE_NUMBER_VALIDATION));
            } else {
                ShowToastHelper.show(mPhoneEdit.getContext(), R.string.WRONG_PHONE_NUMBER_VALIDATION, ToastType.ERROR);
            }
            mPhoneEdit.requestFocus();
            return false;
        }
        // Clearing keeps an earlier error from lingering after the user corrects the number.
        if (mPhoneLayout != null) {
            mPhoneLayout.setError(null);
        }
        return true;
    }
}
