/*
 * Substance-styled open-graph link preview shown while composing a new post. The base new-post
 * preview view drives it, and this subclass supplies only the layout resource.
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseNewPostOgView;

public class SubstanceNewPostPostOgView extends BaseNewPostOgView {

    public SubstanceNewPostPostOgView(Context context) {
        super(context);
    }

    public SubstanceNewPostPostOgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceNewPostPostOgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.og_tag_new_post_substance_layout;
    }

}
