/*
 * Fails when the country spinner is on the placeholder position given at construction, showing an
 * info toast. It leaves focus where it is.
 */
package com.ralvevex.app4362.util.validation;

import android.widget.Spinner;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

public class CountryValidator implements BaseValidator {

    private final Spinner mCountrySpinner;
    /**
     * A position index, compared with getSelectedItemPosition.
     */
    private final int mNothingSelectedId;

    public CountryValidator(Spinner countrySpinner, int nothingSelectedId) {
        mCountrySpinner = countrySpinner;
        mNothingSelectedId = nothingSelectedId;
    }

    @Override
    public boolean isValid() {
        if (mCountrySpinner.getSelectedItemPosition() == mNothingSelectedId) {
            ShowToastHelper.show(mCountrySpinner.getContext(), R.string.SELECT_YOUR_COUNTRY, ToastType.INFO);
            return false;
        }
        return true;
    }
}
