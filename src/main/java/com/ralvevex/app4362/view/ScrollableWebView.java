package com.ralvevex.app4362.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView (a web map) inside a scrolling screen: while a finger is on it, the parents may not
 * take the gesture, so the page pans instead of the screen scrolling.
 */
public class ScrollableWebView extends WebView {

    public ScrollableWebView(Context context) {
        super(context);
    }

    public ScrollableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return super.onTouchEvent(event);
    }
}
