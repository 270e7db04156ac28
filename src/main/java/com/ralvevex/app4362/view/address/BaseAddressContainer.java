/*
 * Builds the four single-line address inputs in code and offers trimmed getters, plain setters and
 * a check that every field is filled. The constructor creates the fields in display order through
 * createField, which hands each one to the overridable addField. Subclasses change only how a
 * field is placed, while the getters, setters and validation keep working on the same four
 * EditTexts.
 */
package com.ralvevex.app4362.view.address;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.EditTextUtils;

/**
 * Country, city, street address and zip code inputs, one under the other. Subclasses may wrap each
 * field in their own decoration through addField.
 */
public class BaseAddressContainer extends LinearLayout {

    private final EditText mCountryView;
    private final EditText mCityView;
    private final EditText mAddressView;
    private final EditText mZipCodeView;

    public BaseAddressContainer(Context context) {
        this(context, null);
    }

    public BaseAddressContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mCountryView = createField(R.string.COUNTRY, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        mCityView = createField(R.string.CITY, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        mAddressView = createField(R.string.ADDRESS, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        // The zip code takes plain text, so it accepts letters as well as digits.
        mZipCodeView = createField(R.string.ZIP_CODE, InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Called from the constructor, so an overriding addField runs before the subclass's own
     * constructor body and field initializers and must not rely on them.
     */
    private EditText createField(@StringRes int hint, int inputType) {
        EditText field = new EditText(getContext());
        field.setSingleLine(true);
        field.setInputType(inputType);
        addField(field, hint);
        return field;
    }

    /** Puts the field into the container; the hint is its label. */
    protected void addField(EditText field, @StringRes int hint) {
        field.setHint(hint);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each getter returns the text through EditTextUtils.trimEditText, the same call the
     * validation uses.
     */
    public String country() {
        return EditTextUtils.trimEditText(mCountryView);
    }

    public String city() {
        return EditTextUtils.trimEditText(mCityView);
    }

    public String address() {
        return EditTextUtils.trimEditText(mAddressView);
    }

    public String zipCode() {
        return EditTextUtils.trimEditText(mZipCodeView);
    }

    public void setCountry(String country) {
        mCountryView.setText(country);
    }

    public void setCity(String city) {
        mCityView.setText(city);
    }

    public void setAddress(String address) {
        mAddressView.setText(address);
    }

    public void setZipCode(String zipCode) {
        mZipCodeView.setText(zipCode);
    }

    /** True when every field is filled in; each empty field is marked with an error. */
    public boolean areInputsValid() {
        boolean valid = true;
        // Every field is checked even after one fails, so each empty field gets its message and
        // each filled field loses an error left by an earlier call. For example, with country and
        // zip code empty, both are marked and the method returns false.
        for (EditText field : new EditText[]{mCountryView, mCityView, mAddressView, mZipCodeView}) {
            if (EditTextUtils.trimEditText(field).isEmpty()) {
                field.setError(getContext().getString(R.string.EMPTY_FIELD));
                valid = false;
            } else {
                field.setError(null);
            }
        }
        return valid;
    }
}
