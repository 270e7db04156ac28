/*
 * Loads the circular picker background drawables from resources with ContextCompat.getDrawable,
 * one static method per resource. There are normal, selected and disabled looks, color-swatch
 * versions, and variants for use with white. ProductDimensionsHelper calls these methods and then
 * tints, recolors or fades the drawables it gets back.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ralvevex.app4362.R;

/**
 * Package-private, so only classes in this util package can call it.
 */
class PickerDrawableStorage {

    static Drawable getNormalDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_normal);
    }

    /**
     * ProductDimensionsHelper casts this to LayerDrawable and fills its selected_background layer,
     * so the resource must stay a layer list whose layer with that id is a GradientDrawable.
     */
    static Drawable getColorNormalDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_normal);
    }

    static Drawable getSelectedColorDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_selected);
    }

    static Drawable getColorSelectedColorDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_selected);
    }

    static Drawable getNormalWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_normal_for_white);
    }

    /**
     * Shown in place of a color swatch when the color string starts with #ffffff.
     */
    static Drawable getColorNormalWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_normal_for_white);
    }

    static Drawable getDisableWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_disable_for_white);
    }

    static Drawable getColorDisableWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_disable_for_white);
    }

    static Drawable getSelectedWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_circular_selected_for_white);
    }

    static Drawable getColorSelectedWhiteDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.background_color_circular_selected_for_white);
    }
}
