package com.ralvevex.app4362.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps a view above the soft keyboard where the window does not resize for it (for example under
 * a translucent status bar): while the keyboard covers the screen, the view's height is cut to
 * end at the keyboard's top; when it closes, the view's own height comes back.
 */
public class AdjustKeyboardUtil {

    private final Activity mActivity;
    private final View mView;
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::adjustHeight;
    private int mOriginalHeight;
    private int mAdjustedHeight = -1;
    private boolean mEnabled;

    public AdjustKeyboardUtil(Activity activity, View view) {
        mActivity = activity;
        mView = view;
    }

    public void enable() {
        if (mView == null || mEnabled) {
            return;
        }
        mEnabled = true;
        mOriginalHeight = mView.getLayoutParams().height;
        mView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void disable() {
        if (!mEnabled) {
            return;
        }
        mEnabled = false;
        mView.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
        setHeight(mOriginalHeight);
        mAdjustedHeight = -1;
    }

    private void adjustHeight() {
        View decorView = mActivity.getWindow().getDecorView();
        Rect visibleFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = decorView.getRootView().getHeight();
        // Less than a quarter of the screen hidden is a navigation bar, not a keyboard.
        boolean keyboardShown = screenHeight - visibleFrame.bottom > screenHeight / 4;
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        int height = keyboardShown ? visibleFrame.bottom - location[1] : mOriginalHeight;
        if (height != mAdjustedHeight) {
            mAdjustedHeight = height;
            setHeight(height);
        }
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = height;
        mView.requestLayout();
    }
}
