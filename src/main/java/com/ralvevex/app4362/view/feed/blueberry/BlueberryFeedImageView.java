/*
 * Blueberry variant of the image feed card, differing from the base image view only in its layout
 * resource. The three constructors forward to the standard view constructors used from code and
 * from XML.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedImageView;

public class BlueberryFeedImageView extends BaseFeedImageView {

    public BlueberryFeedImageView(Context context) {
        super(context);
    }

    public BlueberryFeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_image_blueberry_layout;
    }
}
