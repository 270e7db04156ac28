/*
 * Comment view that only supplies the blueberry comment layout; all inflation and binding come
 * from BaseCommentView.
 */
package com.ralvevex.app4362.view.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;

public class BlueberyCommentView extends BaseCommentView {

    public BlueberyCommentView(Context context) {
        super(context);
    }

    public BlueberyCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberyCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called during the base constructor, so it returns a fixed resource id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.comment_layout_blueberry;
    }
}
