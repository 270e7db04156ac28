/*
 * Tints a Toolbar's navigation button, action menu icons, title and subtitle with one color by
 * walking the toolbar's direct children.
 */
package com.ralvevex.app4362.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

public class ToolbarColorizeHelper {

    public static void colorizeToolbar(Toolbar toolbar, final int colorToolbarIcons) {
        // This filter is used only for the menu item icons below; the navigation drawable is
        // tinted through ColorFilterHelper instead.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(colorToolbarIcons, PorterDuff.Mode.MULTIPLY);

        for (int j = 0; j < toolbar.getChildCount(); ++j) {
            final View v = toolbar.getChildAt(j);

            if (v instanceof ImageButton) {
                //Тогда мы попали на кнопку Hamburger
                Drawable drawable = ((ImageButton) v).getDrawable();
                ColorFilterHelper.colorifyDrawable(drawable, colorToolbarIcons);
            }

            if (v instanceof ActionMenuView) {
                for (int i = 0; i < ((ActionMenuView) v).getChildCount(); i++) {
                    final View innerView = ((ActionMenuView) v).getChildAt(i);
                    if (innerView instanceof ActionMenuItemView) {
                        // Each compound drawable is checked for null by index, since an item may
                        // have only some of them set.
                        int drawablesCount = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
                        for (int k = 0; k < drawablesCount; k++) {
                            if (((ActionMenuItemView) innerView).getCompoundDrawables()[k] != null) {
                                final int index = k;
                                // The drawable is tinted in a post on the item view and fetched
                                // again when the post runs, so the tint applies to whatever
                                // drawable the item holds at that time.
                                innerView.post(() -> ((ActionMenuItemView) innerView).getCompoundDrawables()[index].setColorFilter(colorFilter));
                            }
                        }
                    }
                }
            }
            // These colors are set once per child, so a toolbar with no children keeps its title
            // colors.
            toolbar.setTitleTextColor(colorToolbarIcons);
            toolbar.setSubtitleTextColor(colorToolbarIcons);
        }
    }
}
