// Stand-in for Rambler's SwipeLayout (ru.rambler.libs.swipe_layout.SwipeLayout, ru.rambler.android:swipe-layout),
// which no registry serves: a row whose centre child slides sideways to reveal side children.
// Children pick their place with android:layout_gravity: left/start, right/end, anything else is the centre.
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int mTouchSlop;
    private boolean mSwipeEnabled = true;
    private boolean mLeftSwipeEnabled = true;
    private boolean mRightSwipeEnabled = true;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private boolean mDragging;
    /** Horizontal shift of all children: positive shows the left side, negative the right side. */
    private float mOffset;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void reset() {
        setOffset(0);
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
        if (!enabled) reset();
    }

    public boolean isLeftSwipeEnabled() {
        return mLeftSwipeEnabled;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        mLeftSwipeEnabled = enabled;
        if (!enabled && mOffset > 0) reset();
    }

    public boolean isRightSwipeEnabled() {
        return mRightSwipeEnabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        mRightSwipeEnabled = enabled;
        if (!enabled && mOffset < 0) reset();
    }

    private int side(View child) {
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity == Gravity.LEFT ? -1 : gravity == Gravity.RIGHT ? 1 : 0;
    }

    private int sideWidth(int side) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && side(child) == side) return child.getMeasuredWidth();
        }
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int side = side(child);
            int childWidth = side == 0 ? width : child.getMeasuredWidth();
            int childLeft = side == 0 ? 0 : side < 0 ? -childWidth : width;
            child.layout(childLeft, 0, childLeft + childWidth, height);
            child.setTranslationX(mOffset);
        }
    }

    private void setOffset(float offset) {
        float max = mSwipeEnabled && mLeftSwipeEnabled ? sideWidth(-1) : 0;
        float min = mSwipeEnabled && mRightSwipeEnabled ? -sideWidth(1) : 0;
        mOffset = Math.max(min, Math.min(max, offset));
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationX(mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mStartOffset = mOffset;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mStartOffset = mOffset;
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset(mStartOffset + event.getX() - mDownX);
                return true;
            // This stub jumps straight to the end offset, where the library animates the settle.
            // It snaps at a fixed half of the side's width and reads none of the library's clamp
            // or sticky child attributes.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Snap open when more than half of a side shows, else closed.
                if (mOffset > 0) setOffset(mOffset > sideWidth(-1) / 2f ? sideWidth(-1) : 0);
                else if (mOffset < 0) setOffset(-mOffset > sideWidth(1) / 2f ? -sideWidth(1) : 0);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
