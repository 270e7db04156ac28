package com.ralvevex.app4362.view;

import android.graphics.PorterDuff;
import android.widget.SeekBar;

public class SeekBarUtils {

    /** Tints the bar's progress and its thumb with color. */
    public static void applyColor(SeekBar seekBar, int color) {
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        if (seekBar.getThumb() != null) {
            seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
