/*
 * Horizontal counter that only supplies its own layout resource to BaseIntCounterView, which
 * handles the rest.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;

public class IntCounterHorizontalView extends BaseIntCounterView {

    public IntCounterHorizontalView(Context context) {
        super(context);
    }

    public IntCounterHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntCounterHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_int_counter_horizontal;
    }

}
