/*
 * Builds tint lists and state drawables that give a checkbox a chosen colour when it is checked
 * and a neutral look otherwise.
 */
package com.ralvevex.app4362.util.stylefactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.ColorFilterHelper;

@SuppressWarnings("WeakerAccess")
public class CheckboxStyleFactory {

    /**
     * The negated attribute matches states without checked, so unchecked boxes get the fixed grey
     * and checked boxes get the given colour.
     */
    public static ColorStateList getColorful(int color) {
        return new ColorStateList(new int[][] { { -android.R.attr.state_checked }, { android.R.attr.state_checked } },
                new int[] { Color.parseColor("#999999"), color });
    }

    public static StateListDrawable blueberryCheckbox(Context context, int color) {
        Drawable uncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_blueberry_check_normal);
        Drawable checkedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_blueberry_check_checked);

        // Only the checked drawable is tinted; the unchecked one keeps its resource colours.
        ColorFilterHelper.colorifyDrawable(checkedDrawable, color);

        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the checked entry is tried
        // before the unchecked one.
        states.addState(new int[] { android.R.attr.state_checked }, checkedDrawable);
        states.addState(new int[]{ -android.R.attr.state_checked }, uncheckedDrawable);
        states.addState(new int[] { android.R.attr.state_enabled }, uncheckedDrawable);

        return states;
    }
}
