/*
 * Blueberry variant of the feed card for multiple items, changing nothing but the layout resource
 * it returns. Its three constructors pass straight through to the base view for creation from code
 * or from XML.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedMultipleView;

public class BlueberryFeedMultipleView extends BaseFeedMultipleView {

    public BlueberryFeedMultipleView(Context context) {
        super(context);
    }

    public BlueberryFeedMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_multiple_blueberry_layout;
    }
}
