/*
 * Blueberry variant of BaseOgiView whose only override is the layout resource. Its three
 * constructors forward directly to the base view for use from code or XML.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseOgiView;

public class BlueberryOgiView extends BaseOgiView {

    public BlueberryOgiView(Context context) {
        super(context);
    }

    public BlueberryOgiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryOgiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.og_tag_news_blueberry_layout;
    }
}
