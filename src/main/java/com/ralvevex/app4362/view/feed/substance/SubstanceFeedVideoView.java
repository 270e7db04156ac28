/*
 * Substance-styled video card for the feed. The base video view supplies all behaviour, and this
 * subclass only returns its own layout resource from layoutId().
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedVideoView;

public class SubstanceFeedVideoView extends BaseFeedVideoView {

    public SubstanceFeedVideoView(Context context) {
        super(context);
    }

    public SubstanceFeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_video_substance_layout;
    }
}
