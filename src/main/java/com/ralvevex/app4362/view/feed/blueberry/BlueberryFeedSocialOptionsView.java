/*
 * Blueberry variant of the social-options feed row. It overrides only the layout resource, and its
 * constructors hand their arguments unchanged to the base social-options view, which keeps every
 * other behaviour.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedSocialOptionsView;

public class BlueberryFeedSocialOptionsView extends BaseFeedSocialOptionsView {

    public BlueberryFeedSocialOptionsView(Context context) {
        super(context);
    }

    public BlueberryFeedSocialOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedSocialOptionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_social_options_blueberry_layout;
    }
}
