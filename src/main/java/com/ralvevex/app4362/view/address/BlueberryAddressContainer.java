/*
 * Places each address field inside its own TextInputLayout and shows that wrapper in the
 * container, leaving all other behavior to BaseAddressContainer.
 */
package com.ralvevex.app4362.view.address;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The Blueberry address inputs: each field in a TextInputLayout, whose floating label is the hint.
 */
public class BlueberryAddressContainer extends BaseAddressContainer {

    public BlueberryAddressContainer(Context context) {
        super(context);
    }

    public BlueberryAddressContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addField(EditText field, @StringRes int hint) {
        TextInputLayout inputLayout = new TextInputLayout(getContext());
        inputLayout.addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setHint(getContext().getString(hint));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
