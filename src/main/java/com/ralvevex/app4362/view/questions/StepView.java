/*
 * Draws one step marker of a multi-step indicator: a circle image, a step number, a view flipper,
 * and a row of three dots serving as the divider. The constructor takes a brand color and tints
 * two circular backgrounds with it: the selected one by recoloring its selected_background layer,
 * the normal one through ColorFilterHelper. setStepSelected puts the normal background on the
 * dots, advances the flipper, switches the circle to the selected background and plays the step
 * animation.
 */
package com.ralvevex.app4362.view.questions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.ColorFilterHelper;

public class StepView extends LinearLayout {

    private ImageView mStepIv;
    private LinearLayout mStepDivider;
    private ViewFlipper mStepIndicatorViewFlipper;
    private TextView mStepNumberTv;
    private View dots1;
    private View dots2;
    private View dots3;

    private Drawable mBackgroundSelected;
    private Drawable mBackgroundNormal;

    /**
     * This is the only constructor, so the view is built in code rather than inflated from XML.
     */
    public StepView(Context context, int brandColor) {
        super(context);
        init(brandColor);
    }

    private void init(int brandColor) {
        setOrientation(HORIZONTAL);
        View root = inflate(getContext(), R.layout.content_step, this);
        ButterKnife.bind(this, root);
        mStepIv = root.findViewById(R.id.step_iv);
        mStepDivider = root.findViewById(R.id.dots_container);
        mStepIndicatorViewFlipper = root.findViewById(R.id.step_indicator_view_flipper);
        mStepNumberTv = root.findViewById(R.id.step_number_tv);
        dots1 = root.findViewById(R.id.dot_1);
        dots2 = root.findViewById(R.id.dot_2);
        dots3 = root.findViewById(R.id.dot_3);

        setBrandColor(brandColor);
    }

    private void setBrandColor(int brandColor) {
        // The drawables must be loaded before they are recolored. The casts assume
        // background_circular_selected is a layer list holding a GradientDrawable under
        // selected_background; otherwise they throw ClassCastException.
        initDrawables();
        LayerDrawable layer = (LayerDrawable) mBackgroundSelected;
        GradientDrawable background = (GradientDrawable) layer.findDrawableByLayerId(R.id.selected_background);
        background.setColor(brandColor);
        ColorFilterHelper.colorifyDrawable(mBackgroundNormal, brandColor);
    }

    private void initDrawables() {
        mBackgroundSelected = ContextCompat.getDrawable(getContext(), R.drawable.background_circular_selected);
        mBackgroundNormal = ContextCompat.getDrawable(getContext(), R.drawable.background_circular_normal);
    }

    public void setDividerVisibility(boolean isVisible) {
        // GONE also removes the divider's space from the layout, unlike INVISIBLE.
        mStepDivider.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setStepNumber(int stepNumber) {
        mStepNumberTv.setText(String.valueOf(stepNumber));
    }

    public void setStepSelected() {
        changeDotsBackground();
        // Each call moves the flipper one child further, so calling setStepSelected twice advances
        // it twice.
        mStepIndicatorViewFlipper.showNext();
        mStepIv.setBackground(mBackgroundSelected);
        mStepIv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.step_animation));
    }

    private void changeDotsBackground() {
        // All three dots share one drawable instance, so they always show the same tint.
        dots1.setBackground(mBackgroundNormal);
        dots2.setBackground(mBackgroundNormal);
        dots3.setBackground(mBackgroundNormal);
    }
}
