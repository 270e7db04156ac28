/*
 * Builds an icon-and-label row in code. It is filled through setIcon and setText, both of which
 * take resource ids, and it takes a click listener like any view.
 */
package com.ralvevex.app4362.view.substance;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.MeasureUtils;

/**
 * A small Substance menu button: an icon and a label side by side.
 */
public class SubstanceMenuView extends LinearLayout {

    private static final float ICON_DP = 20;
    private static final float PADDING_DP = 8;

    private final ImageView mIconView;
    private final TextView mTextView;

    public SubstanceMenuView(Context context) {
        this(context, null);
    }

    public SubstanceMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = MeasureUtils.dp2px(getResources(), PADDING_DP);
        // The same 8 dp padding surrounds the row and separates the label from the icon.
        setPadding(padding, padding, padding, padding);
        // Clickable, so the whole row, not only the icon or the label, receives taps.
        setClickable(true);

        int iconSize = MeasureUtils.dp2px(getResources(), ICON_DP);
        mIconView = new ImageView(context);
        // The icon is a fixed 20 dp square whatever the drawable's own size.
        addView(mIconView, new LayoutParams(iconSize, iconSize));

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The label color comes from the text_primary_substance resource, not from the theme.
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.text_primary_substance));
        mTextView.setPadding(padding, 0, 0, 0);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(@DrawableRes int iconRes) {
        mIconView.setImageResource(iconRes);
    }

    public void setText(@StringRes int textRes) {
        mTextView.setText(textRes);
    }
}
