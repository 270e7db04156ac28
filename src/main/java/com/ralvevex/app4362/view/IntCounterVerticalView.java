/*
 * Vertical counter that switches to vertical orientation and then uses the vertical layout
 * resource. All other behaviour comes from BaseIntCounterView.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;

public class IntCounterVerticalView extends BaseIntCounterView {

    public IntCounterVerticalView(Context context) {
        super(context);
    }

    public IntCounterVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntCounterVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Orientation is set before the base init runs, so whatever the base init builds is
        // already vertical.
        setOrientation(VERTICAL);
        super.init();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_int_counter_vertical;
    }

}
