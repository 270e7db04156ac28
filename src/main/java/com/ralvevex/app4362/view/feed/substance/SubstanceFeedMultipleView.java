/*
 * Substance-styled feed card for posts with several items. All behaviour is inherited from the
 * base multiple view, and only the layout resource returned by layoutId() differs.
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedMultipleView;

public class SubstanceFeedMultipleView extends BaseFeedMultipleView {

    public SubstanceFeedMultipleView(Context context) {
        super(context);
    }

    public SubstanceFeedMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_multiple_substance_layout;
    }
}
