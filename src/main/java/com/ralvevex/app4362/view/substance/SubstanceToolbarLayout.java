package com.ralvevex.app4362.view.substance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.model.settings.BrandGradient;
import com.ralvevex.app4362.util.MeasureUtils;

/**
 * The Substance top bar: its children from the layout (the Toolbar) on a brand gradient, with the
 * screen title in large white letters under them.
 */
public class SubstanceToolbarLayout extends LinearLayout {

    private static final float TITLE_SIZE_SP = 28;
    private static final float TITLE_PADDING_DP = 16;

    private final TextView mTitleView;

    public SubstanceToolbarLayout(Context context) {
        this(context, null);
    }

    public SubstanceToolbarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP);
        int padding = MeasureUtils.dp2px(getResources(), TITLE_PADDING_DP);
        mTitleView.setPadding(padding, 0, padding, padding);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so the title sits below the toolbar.
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBackgroundGradient(BrandGradient gradient) {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getColors()));
    }

    public String getTitle() {
        return mTitleView.getText().toString();
    }

    public void setTitle(String title) {
        if (mTitleView.getParent() == null) {
            addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
    }

    /** Hides the title line; the bar keeps only its toolbar. */
    public void setTitleDisable() {
        mTitleView.setVisibility(View.GONE);
    }
}
