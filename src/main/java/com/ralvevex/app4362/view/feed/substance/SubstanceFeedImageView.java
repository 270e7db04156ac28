/*
 * Substance-styled image card for the feed. All behaviour comes from the base image view, and this
 * subclass only supplies its substance layout resource through layoutId().
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedImageView;

public class SubstanceFeedImageView extends BaseFeedImageView {

    public SubstanceFeedImageView(Context context) {
        super(context);
    }

    public SubstanceFeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_image_substance_layout;
    }
}
