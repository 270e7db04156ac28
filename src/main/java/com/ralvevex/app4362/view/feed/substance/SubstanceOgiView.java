/*
 * Substance-styled open-graph link preview shown inside news feed items. It inherits everything
 * from the base preview view except the layout resource returned by layoutId().
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseOgiView;

public class SubstanceOgiView extends BaseOgiView {

    public SubstanceOgiView(Context context) {
        super(context);
    }

    public SubstanceOgiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceOgiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.og_tag_news_substance_layout;
    }
}
