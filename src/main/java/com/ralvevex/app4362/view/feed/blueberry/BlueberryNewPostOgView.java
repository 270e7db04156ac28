/*
 * Blueberry variant of BaseNewPostOgView that changes only the layout resource returned. The three
 * constructors delegate unchanged to the base class for code and XML inflation.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.feed.BaseNewPostOgView;

public class BlueberryNewPostOgView extends BaseNewPostOgView {

    public BlueberryNewPostOgView(Context context) {
        super(context);
    }

    public BlueberryNewPostOgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryNewPostOgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.og_tag_new_post_blueberry_layout;
    }
}
