/*
 * Blueberry variant of the text-only feed card, whose sole override is the layout resource. The
 * three constructors mirror the standard view constructors and delegate directly to the base
 * text-only view.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedTextOnlyView;

public class BlueberryFeedTextOnlyView extends BaseFeedTextOnlyView {

    public BlueberryFeedTextOnlyView(Context context) {
        super(context);
    }

    public BlueberryFeedTextOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedTextOnlyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_text_only_blueberry_layout;
    }
}
