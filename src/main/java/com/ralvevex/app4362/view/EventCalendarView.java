package com.ralvevex.app4362.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import timber.log.Timber;

/**
 * The month calendar of the events screen, with fonts from the app's assets: one for the month
 * header, one for the week day names and days. Day cells are created as months are paged in, so
 * the fonts are applied again after every layout.
 */
public class EventCalendarView extends MaterialCalendarView {

    private Typeface mHeaderTypeface;
    private Typeface mTextTypeface;

    public EventCalendarView(Context context) {
        super(context);
    }

    public EventCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** fontPath is an asset path, e.g. "fonts/x.ttf". */
    public void setHeaderTextTypeFace(String fontPath) {
        mHeaderTypeface = load(fontPath);
        applyTypefaces(this, false);
    }

    public void setTextTypeFace(String fontPath) {
        mTextTypeface = load(fontPath);
        applyTypefaces(this, false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyTypefaces(this, false);
    }

    private Typeface load(String fontPath) {
        try {
            return Typeface.createFromAsset(getContext().getAssets(), fontPath);
        } catch (RuntimeException e) {
            Timber.w(e, "font %s", fontPath);
            return null;
        }
    }

    /** TextViews inside the month pager are days and week days; the others are the header. */
    private void applyTypefaces(ViewGroup group, boolean inPager) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                Typeface typeface = inPager ? mTextTypeface : mHeaderTypeface;
                if (typeface != null && ((TextView) child).getTypeface() != typeface) {
                    ((TextView) child).setTypeface(typeface);
                }
            } else if (child instanceof ViewGroup) {
                applyTypefaces((ViewGroup) child, inPager || child instanceof ViewPager);
            }
        }
    }
}
