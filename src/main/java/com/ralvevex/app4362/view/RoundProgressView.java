/*
 * Shows a circular progress animation around a central image. When the progress animation
 * finishes, a check mark scales up from 0 to full size. Each start first stops the previous run
 * and hides the check mark, so the mark appears only after a progress animation completes. The
 * central image is resized on every measure pass to half the progress view's measured size.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app4362.R;

import timber.log.Timber;

public class RoundProgressView extends FrameLayout implements CircleProgress.OnAnimationEndListener {

    private static final int START_SCALE_VALUE = 0;
    private static final int END_SCALE_VALUE = 1;

    private ImageView mCheckBox;
    private CircleProgress mProgress;
    private ImageView mMainImage;
    private ViewPropertyAnimator mCheckBoxAnimator;

    public RoundProgressView(@NonNull Context context) {
        super(context);
        init();
    }

    public RoundProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.round_progress_view, this);
        mProgress = (CircleProgress) findViewById(R.id.progress);
        mCheckBox = (ImageView) findViewById(R.id.check_box);
        mMainImage = (ImageView) findViewById(R.id.image);
        // Keeps the check mark's animator so later resets can cancel a pending scale-up.
        mCheckBoxAnimator = mCheckBox.animate();
        mProgress.setOnAnimationEndListener(this);
        hideReadyView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initMainImageSize();
    }

    /**
     * Example: a 120x120 progress view gives a 60x60 main image.
     */
    private void initMainImageSize() {
        ViewGroup.LayoutParams layoutParams = mMainImage.getLayoutParams();
        Timber.d(mProgress.getMeasuredWidth() + " " + mProgress.getMeasuredHeight());
        layoutParams.width = mProgress.getMeasuredWidth() / 2;
        layoutParams.height = mProgress.getMeasuredHeight() / 2;
        mMainImage.setLayoutParams(layoutParams);
    }

    private void hideReadyView() {
        // Cancelling first stops a running scale-up from bringing the mark back after the reset to
        // zero.
        mCheckBoxAnimator.cancel();
        mCheckBox.setScaleX(START_SCALE_VALUE);
        mCheckBox.setScaleY(START_SCALE_VALUE);
    }

    /**
     * Stopping first resets both the check mark and the progress, so repeated starts always begin
     * from an empty state.
     */
    public void startProgressAnimation() {
        stopProgressAnimation();
        mProgress.startAnimation();
    }

    public void stopProgressAnimation() {
        hideReadyView();
        mProgress.stopAnimation();
    }

    public void setMainImage(@DrawableRes int resId) {
        mMainImage.setImageResource(resId);
    }

    public ImageView getImage() {
        return mMainImage;
    }

    @Override
    public void onProgressAnimationEnd() {
        // Called by CircleProgress at the end of its animation. It scales the check mark from 0 to
        // 1 on both axes.
        mCheckBoxAnimator.scaleX(END_SCALE_VALUE).scaleY(END_SCALE_VALUE).start();
    }
}
