/*
 * Treats spinner position 0 as the placeholder choice. On failure it shows the caller's message as
 * an error toast and focuses the spinner.
 */
package com.ralvevex.app4362.util.validation;

import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatSpinner;

import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

public class NothingSelectedSpinnerValidator implements BaseValidator {

    private final AppCompatSpinner mSpinner;
    private final int mErrorMsgId;

    public NothingSelectedSpinnerValidator(AppCompatSpinner spinner, @StringRes int errorMsgId) {
        mSpinner = spinner;
        mErrorMsgId = errorMsgId;
    }

    @Override
    public boolean isValid() {
        // Position 0 counts as nothing selected, so the first real choice must sit at position 1
        // or later.
        if (mSpinner.getSelectedItemPosition() == 0) {
            ShowToastHelper.show(mSpinner.getContext(), mErrorMsgId, ToastType.ERROR);
            mSpinner.requestFocus();
            return false;
        }
        return true;
    }
}
