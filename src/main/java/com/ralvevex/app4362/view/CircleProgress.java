/*
 * Fills a progress ring from 0 to 360 degrees over 1.5 s. startAnimation first calls
 * stopAnimation, then builds a fresh linear ValueAnimator. Each frame of that animator stores the
 * sweep and invalidates. onDraw paints a faint full track, then the white arc for the current
 * sweep. stopAnimation cancels the animator, empties the ring and nulls the animator field, so at
 * most one animator writes mSweep. The end listener is told only when a run finishes uncancelled.
 */
package com.ralvevex.app4362.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralvevex.app4362.util.MeasureUtils;

/**
 * A ring that fills clockwise from the top once per startAnimation, then tells its
 * OnAnimationEndListener.
 */
public class CircleProgress extends View {

    public interface OnAnimationEndListener {
        void onProgressAnimationEnd();
    }

    private static final long DURATION_MS = 1500;
    private static final float STROKE_DP = 3;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    /**
     * Arc length in degrees, from 0 to 360. Only the animator's update listener and stopAnimation
     * write it.
     */
    private float mSweep;
    /**
     * Null while no fill is running.
     */
    private ValueAnimator mAnimator;
    private OnAnimationEndListener mOnAnimationEndListener;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both paints share this pixel width, so the arc lies exactly over the track.
        float stroke = MeasureUtils.dp2px(getResources(), STROKE_DP);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.argb(0x40, 0xFF, 0xFF, 0xFF));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        // Round caps extend each end of the arc by half the stroke width past the sweep.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.WHITE);
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        mOnAnimationEndListener = listener;
    }

    public void startAnimation() {
        // Cancelling the running animator makes its own cancel flag suppress its end callback.
        stopAnimation();
        mAnimator = ValueAnimator.ofFloat(0f, 360f).setDuration(DURATION_MS);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mSweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Each animator gets its own flag. ValueAnimator.cancel() calls onAnimationCancel and
            // then onAnimationEnd, so without this flag a stopped or restarted fill would report
            // completion.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mOnAnimationEndListener != null) mOnAnimationEndListener.onProgressAnimationEnd();
            }
        });
        mAnimator.start();
    }

    /** Stops the fill and empties the ring. */
    public void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mSweep = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so the oval is inset by half the stroke to keep it
        // inside the padding. A 6px stroke gives a 3px inset.
        float inset = mProgressPaint.getStrokeWidth() / 2;
        mBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(mBounds, mTrackPaint);
        // -90 degrees is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(mBounds, -90, mSweep, false, mProgressPaint);
    }
}
