/*
 * Drives the button's text, clickability and drawn ring from a single progress value, and every
 * progress change goes through setProgress. A delayed runnable brings complete and error back to
 * idle, and a ValueAnimator turns the ring while an indeterminate request runs. The window detach
 * and attach callbacks stop and restart that animation. After each change, setProgress also calls
 * the StateManager's saveProgress.
 */
package com.ralvevex.app4362.view.cpb;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.ralvevex.app4362.util.MeasureUtils;

/**
 * A button that shows the state of the request it starts. The progress decides the state, as in
 * the usual progress buttons: 0 idle (its text), 1..99 in progress (a spinning ring or the
 * progress arc instead of the text, not clickable), 100 complete (a check mark) and -1 error (a
 * cross). Complete and error go back to idle after REVERT_DELAY_MS.
 */
public class CircularProgressButton extends AppCompatButton {

    public static final int IDLE_STATE_PROGRESS = 0;
    public static final int ERROR_STATE_PROGRESS = -1;
    public static final int SUCCESS_STATE_PROGRESS = 100;
    /**
     * Any value from 1 to 99 counts as in progress. 50 is the value used in indeterminate mode,
     * where the ring spins instead of showing the amount.
     */
    private static final int INDETERMINATE_PROGRESS = 50;

    private static final long REVERT_DELAY_MS = 1500;
    private static final long SPIN_DURATION_MS = 1000;
    private static final String COMPLETE_TEXT = "\u2713";
    private static final String ERROR_TEXT = "\u2715";

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();
    private final float mCornerRadius;
    private final StateManager mStateManager;
    /**
     * Taken from the text at construction, so text given in the layout becomes the idle text; it
     * is restored whenever progress returns to 0.
     */
    private CharSequence mIdleText;
    private int mProgress = IDLE_STATE_PROGRESS;
    private boolean mIndeterminateProgressMode;
    private ValueAnimator mSpinAnimator;
    private float mSpinAngle;
    private final Runnable mRevertToIdle = () -> setProgress(IDLE_STATE_PROGRESS);

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mIdleText = getText();
        mCornerRadius = MeasureUtils.dp2px(getResources(), 4);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStrokeWidth(MeasureUtils.dp2px(getResources(), 2));
        mStateManager = new StateManager(this);
    }

    public void setIdleText(CharSequence idleText) {
        mIdleText = idleText;
        // While the button is not idle, the new text is only stored; it appears when the button
        // returns to idle.
        if (mProgress == IDLE_STATE_PROGRESS) setText(idleText);
    }

    public void setIndeterminateProgressMode(boolean indeterminate) {
        mIndeterminateProgressMode = indeterminate;
    }

    /** A rounded background filled with color. */
    public void setFilledStyle(@ColorInt int color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(mCornerRadius);
        background.setColor(color);
        setBackground(background);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        setFilledStyle(color);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgressStart() {
        // In determinate mode the start is 1, a 3.6° arc, which the caller then raises with
        // setProgress.
        setProgress(mIndeterminateProgressMode ? INDETERMINATE_PROGRESS : 1);
    }

    public void setProgressSuccess() {
        setProgress(SUCCESS_STATE_PROGRESS);
    }

    public void setProgressError() {
        setProgress(ERROR_STATE_PROGRESS);
    }

    public void setProgress(int progress) {
        // Cancelling any pending revert first keeps an earlier complete or error from resetting a
        // state set after it.
        removeCallbacks(mRevertToIdle);
        mProgress = progress;
        mStateManager.saveProgress(this);
        boolean inProgress = progress > IDLE_STATE_PROGRESS && progress < SUCCESS_STATE_PROGRESS;
        setClickable(!inProgress);
        if (progress == IDLE_STATE_PROGRESS) {
            setText(mIdleText);
        } else if (progress == SUCCESS_STATE_PROGRESS) {
            setText(COMPLETE_TEXT);
        } else if (progress == ERROR_STATE_PROGRESS) {
            setText(ERROR_TEXT);
        } else {
            // Values other than -1, 0 and 100 clear the text; only values from 1 to 99 also draw a
            // ring.
            setText("");
        }
        if (progress == SUCCESS_STATE_PROGRESS || progress == ERROR_STATE_PROGRESS) {
            postDelayed(mRevertToIdle, REVERT_DELAY_MS);
        }
        updateSpinner(inProgress && mIndeterminateProgressMode);
        invalidate();
    }

    private void updateSpinner(boolean spin) {
        // The animator is built once per spinning period and dropped when spinning ends, so
        // repeated calls with the same flag change nothing.
        if (spin && mSpinAnimator == null) {
            mSpinAnimator = ValueAnimator.ofFloat(0f, 360f).setDuration(SPIN_DURATION_MS);
            mSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mSpinAnimator.setInterpolator(new LinearInterpolator());
            mSpinAnimator.addUpdateListener(animation -> {
                mSpinAngle = (float) animation.getAnimatedValue();
                invalidate();
            });
            mSpinAnimator.start();
        } else if (!spin && mSpinAnimator != null) {
            mSpinAnimator.cancel();
            mSpinAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the animator and the pending revert on detach leaves no callbacks running for a
        // view that is off screen.
        updateSpinner(false);
        removeCallbacks(mRevertToIdle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redraws the saved state (e.g. restarts the spinner) when the button comes back.
        mStateManager.checkState(this);
        if (mProgress > IDLE_STATE_PROGRESS && mProgress < SUCCESS_STATE_PROGRESS) {
            updateSpinner(mIndeterminateProgressMode);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress <= IDLE_STATE_PROGRESS || mProgress >= SUCCESS_STATE_PROGRESS) return;
        // The ring is half the smaller side and centred: on a 200×80 button it is 40 px wide, from
        // (80, 20) to (120, 60).
        float size = Math.min(getWidth(), getHeight()) * 0.5f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mRingBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        int textColor = getCurrentTextColor();
        // The ring takes the text color, matching the label it replaces, and falls back to white
        // when that color is transparent.
        mRingPaint.setColor(textColor == Color.TRANSPARENT ? Color.WHITE : textColor);
        if (mIndeterminateProgressMode) {
            // A fixed 270° arc that starts at the top and is rotated by the spin angle.
            canvas.drawArc(mRingBounds, mSpinAngle - 90, 270, false, mRingPaint);
        } else {
            // The sweep grows clockwise from the top: 25 gives 90° and 75 gives 270°.
            canvas.drawArc(mRingBounds, -90, 360f * mProgress / SUCCESS_STATE_PROGRESS, false, mRingPaint);
        }
    }
}
