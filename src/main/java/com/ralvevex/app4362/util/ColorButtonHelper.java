/*
 * Applies one color to groups of buttons in three ways: circular progress buttons get
 * indeterminate progress mode and a filled style, plain buttons have their current background
 * drawable tinted, and setStateDrawable replaces background and text color with ones built from
 * the color by ButtonStyleFactoryKt. Every method takes varargs, so a call with no buttons does
 * nothing.
 */
package com.ralvevex.app4362.util;

import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.widget.Button;

import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.cpb.CircularProgressButton;

public class ColorButtonHelper {

	public static void setColorCircularButtons(@ColorInt int colorId, CircularProgressButton... buttonArray) {
		for (CircularProgressButton button : buttonArray) {
			button.setIndeterminateProgressMode(true);
			button.setFilledStyle(colorId);
		}
	}

	public static void setColorSimpleButton(@ColorInt int colorId, Button... buttonArray) {
		for (Button button : buttonArray) {
			// Tints the existing background drawable itself rather than installing a new one.
			ColorFilterHelper.colorifyDrawable(button.getBackground(), colorId);
		}
	}

	public static void setStateDrawable(@ColorInt int colorId, Resources resources, Button... buttonArray) {
		for (Button button : buttonArray) {
			// Unlike setColorSimpleButton, this swaps in a new background built from the color and
			// also sets the text color.
			button.setBackground(ButtonStyleFactoryKt.addButtonBackground(resources, colorId));
			button.setTextColor(ButtonStyleFactoryKt.addButtonTextColor(colorId));
		}
	}
}
