// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav, com.yarolegovich:sliding-root-nav), which no registry serves:
// puts the menu layout into the activity, behind its content.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The library's builder also offers options such as drag distance, root scale and a toolbar
 * toggle; this stub keeps only the menu layout, gravity and content clickability.
 */
public class SlidingRootNavBuilder {

    private final Activity mActivity;
    private int mMenuLayoutRes;
    private boolean mContentClickableWhenMenuOpened = true;
    private SlideGravity mGravity = SlideGravity.LEFT;

    public SlidingRootNavBuilder(Activity activity) {
        mActivity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        mMenuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        mContentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        mGravity = gravity;
        return this;
    }

    /** Moves the activity's content view into a new layout that holds the menu behind it. */
    public SlidingRootNav inject() {
        ViewGroup contentParent = mActivity.findViewById(android.R.id.content);
        View root = contentParent.getChildAt(0);
        SlidingRootNavLayout layout = new SlidingRootNavLayout(mActivity, mGravity, mContentClickableWhenMenuOpened);
        View menu = LayoutInflater.from(mActivity).inflate(mMenuLayoutRes, layout, false);
        layout.addView(menu);
        if (root != null) {
            contentParent.removeView(root);
            layout.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setRootView(root);
        }
        contentParent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
