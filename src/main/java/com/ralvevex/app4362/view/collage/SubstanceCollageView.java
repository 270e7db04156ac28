package com.ralvevex.app4362.view.collage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The Substance collage (product photos): the same tiles with wider gaps.
 */
public class SubstanceCollageView extends BaseCollageView {

    public SubstanceCollageView(Context context) {
        super(context);
    }

    public SubstanceCollageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int spacingDp() {
        return 6;
    }
}
