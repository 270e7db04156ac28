/*
 * Static helpers that recolor view backgrounds and drawables, and read the hue of a color. Each
 * method that edits an existing drawable calls mutate() first. That way the change lands on that
 * drawable's own state, not on state it may share with other drawables loaded from the same
 * resource. The methods that edit a view's existing background expect it to be a GradientDrawable.
 */
package com.ralvevex.app4362.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.ralvevex.app4362.model.settings.BrandGradient;

public class ColorFilterHelper {

    public static void colorifyDrawable(Drawable drawable, int color) {
        // SRC_IN keeps the drawable's alpha shape and replaces its visible pixels with the given
        // color.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void colorifyBackgroundStroke(View view, int color) {
        Drawable background = view.getBackground();
        colorifyBackgroundStroke(background, color);
    }

    public static void colorifyBackgroundStroke(Drawable background, int color) {
        // A background of any other type throws ClassCastException here.
        GradientDrawable gradientDrawable = (GradientDrawable) background;
        gradientDrawable.mutate();
        // The stroke width is 2 pixels.
        gradientDrawable.setStroke(2, color);
    }

    public static void colorifyBackgroundShape(View view, int color) {
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.mutate();
        background.setColor(color);
    }

    public static void colorifyGradientView(View view, BrandGradient gradient, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setColors(gradient.getColors());
        // A width of 0 leaves the new background with no outline.
        gradientDrawable.setStroke(0, 0);
        view.setBackground(gradientDrawable);
    }

    public static void colorifyBackgroundGradientView(View view, BrandGradient gradient) {
        GradientDrawable background = (GradientDrawable) view.getBackground();
        background.mutate();
        background.setColors(gradient.getColors());
    }

    /**
     * Returns the hue in degrees, from 0 up to but not including 360, and ignores alpha; for
     * example 0xFF00FF00 gives 120.
     */
    public static float getHueFromRGB(int color) {
        float[] hsv = new float[3];
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);
        return hsv[0];
    }
}
