/*
 * Draws the pager's dots from live pager state rather than stored page data. Each onDraw reads the
 * page count and current item straight from the attached ViewPager. The page-change listener only
 * triggers a redraw. The view measures itself one dot tall plus vertical padding and takes its
 * width from the parent. Until a pager with an adapter is attached, nothing is drawn.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ralvevex.app4362.util.MeasureUtils;

/**
 * One dot per page of a ViewPager, centred in a row; the current page's dot is drawn with the
 * selected drawable (a plain white dot until one is set), the others as faded dots.
 */
public class CircleIndicator extends View {

    private static final float DOT_DP = 6;
    private static final float GAP_DP = 6;

    /**
     * This one paint serves every plain dot; onDraw changes its alpha before each circle, so the
     * value left behind is whatever the last dot needed.
     */
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDotSize;
    private final int mGap;
    private Drawable mSelectedDrawable;
    private ViewPager mViewPager;

    /**
     * This listener only redraws, because onDraw reads the selected index from the pager itself.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDotSize = MeasureUtils.dp2px(getResources(), DOT_DP);
        mGap = MeasureUtils.dp2px(getResources(), GAP_DP);
        // Only the white RGB lasts, because onDraw sets the alpha again for every dot it paints.
        mDotPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
    }

    public void setSelectedIndicatorDrawable(Drawable drawable) {
        mSelectedDrawable = drawable;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks the previous pager so its page changes stop invalidating this view.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageChangeListener);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view wants exactly one dot of height plus padding. At 6dp and density 2 that is 12px
        // plus top and bottom padding, resolved against the parent's spec.
        int height = resolveSize(mDotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // getDefaultSize returns the spec size under AT_MOST or EXACTLY, so the row gets the full
        // width the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A missing pager or missing adapter counts as zero pages.
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        if (count == 0) return;
        int selected = mViewPager.getCurrentItem();
        // For example, 3 dots of 12px with 12px gaps give 3*12 + 2*12 = 60px, with no gap after
        // the last dot.
        int rowWidth = count * mDotSize + (count - 1) * mGap;
        // Centres the row; a row wider than the view gives a negative left and is clipped on both
        // sides.
        int left = (getWidth() - rowWidth) / 2;
        int top = (getHeight() - mDotSize) / 2;
        for (int i = 0; i < count; i++) {
            int x = left + i * (mDotSize + mGap);
            // The drawable fills the same square box a plain dot would use.
            if (i == selected && mSelectedDrawable != null) {
                mSelectedDrawable.setBounds(x, top, x + mDotSize, top + mDotSize);
                mSelectedDrawable.draw(canvas);
            } else {
                // With no selected drawable, the current page is drawn fully opaque and the rest
                // at half alpha.
                mDotPaint.setAlpha(i == selected ? 0xFF : 0x80);
                canvas.drawCircle(x + mDotSize / 2f, top + mDotSize / 2f, mDotSize / 2f, mDotPaint);
            }
        }
    }
}
