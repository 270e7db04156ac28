/*
 * Blueberry variant of the video feed card, overriding only the layout resource. The constructors
 * forward to the base video view for creation from code or from XML attributes.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedVideoView;

public class BlueberryFeedVideoView extends BaseFeedVideoView {

    public BlueberryFeedVideoView(Context context) {
        super(context);
    }

    public BlueberryFeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_video_blueberry_layout;
    }
}
