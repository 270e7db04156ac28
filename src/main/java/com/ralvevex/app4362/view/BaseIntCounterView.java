/*
 * Inflates the subclass layout into itself, finds the count and both button views, and routes
 * button clicks through step, which checks the bounds, updates the number and reports the step.
 * updateViews keeps the buttons in line with the bounds: minus is disabled at 0, plus at the
 * maximum or while increases are turned off.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;

/**
 * A number between 0 and a maximum with minus and plus buttons. Each step changes the shown
 * number by one and tells the listener the step (-1 or +1). Subclasses give the layout, which
 * holds the views counter_decrease, count and counter_increase.
 */
public abstract class BaseIntCounterView extends LinearLayout {

    public interface OnCounterChangedListener {
        void onCounterChanged(int value);
    }

    public static final int STYLE_BLUEBERRY = 0;
    public static final int STYLE_SUBSTANCE = 1;

    private TextView mCountView;
    private View mDecreaseView;
    private View mIncreaseView;
    private int mCounter;
    private int mMaxNumber = Integer.MAX_VALUE;
    private boolean mIncreaseEnabled = true;
    private OnCounterChangedListener mOnCounterChangedListener;

    public BaseIntCounterView(Context context) {
        super(context);
        init();
    }

    public BaseIntCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseIntCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the superclass constructor, before the subclass's own fields are initialised, so
     * it must not depend on them.
     */
    protected abstract @LayoutRes int getLayoutRes();

    protected void init() {
        inflate(getContext(), getLayoutRes(), this);
        mCountView = findViewById(R.id.count);
        mDecreaseView = findViewById(R.id.counter_decrease);
        mIncreaseView = findViewById(R.id.counter_increase);
        mDecreaseView.setOnClickListener(v -> step(-1));
        mIncreaseView.setOnClickListener(v -> step(1));
        updateViews();
    }

    private void step(int value) {
        int next = mCounter + value;
        // Example: with counter 3 and maximum 3, a plus step gives 4 and is rejected; a minus at 0
        // gives -1 and is rejected.
        if (next < 0 || next > mMaxNumber || (value > 0 && !mIncreaseEnabled)) return;
        mCounter = next;
        updateViews();
        // The listener gets the step, not the new total, which getCounter returns.
        if (mOnCounterChangedListener != null) mOnCounterChangedListener.onCounterChanged(value);
    }

    private void updateViews() {
        mCountView.setText(String.valueOf(mCounter));
        mDecreaseView.setEnabled(mCounter > 0);
        mIncreaseView.setEnabled(mIncreaseEnabled && mCounter < mMaxNumber);
    }

    public int getCounter() {
        return mCounter;
    }

    /** Shows value without telling the listener. */
    public void setCounter(int value) {
        // Not checked against 0 or the maximum; the bounds apply only to button steps.
        mCounter = value;
        updateViews();
    }

    public void setMaxNumber(int maxNumber) {
        // The counter itself is left alone: with 5 shown and a new maximum of 3, plus is disabled
        // and minus stays enabled.
        mMaxNumber = maxNumber;
        updateViews();
    }

    public void setIncreaseEnable(boolean enabled) {
        mIncreaseEnabled = enabled;
        updateViews();
    }

    public void setOnCounterChangedListener(OnCounterChangedListener listener) {
        mOnCounterChangedListener = listener;
    }

    /** STYLE_BLUEBERRY (0) or STYLE_SUBSTANCE (1): the theme's text colour for the number. */
    public void setStyle(int style) {
        // Any value other than STYLE_SUBSTANCE gets the blueberry colour.
        mCountView.setTextColor(ContextCompat.getColor(getContext(),
                style == STYLE_SUBSTANCE ? R.color.text_primary_substance : R.color.text_dark_blue_grey));
    }
}
