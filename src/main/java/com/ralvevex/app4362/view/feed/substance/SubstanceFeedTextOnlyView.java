/*
 * Substance-styled feed card for text-only posts. The base text-only view supplies all behaviour,
 * and this subclass returns just its own layout resource from layoutId().
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedTextOnlyView;

public class SubstanceFeedTextOnlyView extends BaseFeedTextOnlyView {

    public SubstanceFeedTextOnlyView(Context context) {
        super(context);
    }

    public SubstanceFeedTextOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedTextOnlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_text_only_substance_layout;
    }
}
