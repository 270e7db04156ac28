/*
 * Fails when a field is empty after trimming, so a field of only spaces counts as empty. The
 * message id comes from the caller and is shown on the layout, or in a toast without one, and the
 * field is focused.
 */
package com.ralvevex.app4362.util.validation;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.ralvevex.app4362.view.EditTextUtils;

public class EmptyEditTextValidator implements BaseValidator {

    private final TextInputLayout mEditLayout;
    private final EditText mEditText;
    private final Resources mResources;
    private final int mErrorMsgId;

    public EmptyEditTextValidator(TextInputLayout editLayout, EditText editText, @StringRes int errorMsgId) {
        mEditLayout = editLayout;
        mEditText = editText;
        // Resources come from the edit text, so editText must be non-null, while editLayout may be
        // null.
        mResources = mEditText.getResources();
        mErrorMsgId = errorMsgId;
    }

    @Override
    public boolean isValid() {
        if (EditTextUtils.trimEditText(mEditText).isEmpty()) {
            if (mEditLayout != null) {
                mEditLayout.setError(mResources.getString(mErrorMsgId));
            } else {
                ShowToastHelper.show(mEditText.getContext(), mErrorMsgId, ToastType.ERROR);
            }
            mEditText.requestFocus();
            return false;
        }
        // Clearing keeps an earlier error from lingering once the field has text.
        if (mEditLayout != null) {
            mEditLayout.setError(null);
        }
        return true;
    }
}
