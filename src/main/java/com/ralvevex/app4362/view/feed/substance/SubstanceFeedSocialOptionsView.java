/*
 * Substance-styled row of social options under a feed card. All behaviour is inherited from the
 * base social options view, and this subclass only swaps in its own layout resource through
 * layoutId().
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseFeedSocialOptionsView;

public class SubstanceFeedSocialOptionsView extends BaseFeedSocialOptionsView {

    public SubstanceFeedSocialOptionsView(Context context) {
        super(context);
    }

    public SubstanceFeedSocialOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedSocialOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_social_options_substance_layout;
    }
}
