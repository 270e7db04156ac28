/*
 * Paints its background from a BrandGradient through setGradient; until that is called, the frame
 * keeps whatever background it was given.
 */
package com.ralvevex.app4362.view.substance;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralvevex.app4362.model.settings.BrandGradient;

/**
 * A frame whose background is the brand gradient, running from top-left to bottom-right.
 */
public class SubstanceGradientFrame extends FrameLayout {

    public SubstanceGradientFrame(Context context) {
        super(context);
    }

    public SubstanceGradientFrame(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradient(BrandGradient gradient) {
        // Each call builds a new drawable that replaces the previous background, spreading the
        // colors in array order.
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, gradient.getColors()));
    }
}
