/*
 * Binds the three views of BaseMyFeedListFragment: the constructor looks up each required view by
 * id and writes it into the fragment's field, and unbind nulls those fields. After the first
 * unbind the target is cleared, so a second unbind throws.
 */
package com.ralvevex.app4362.fragment.history.myfeedlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseMyFeedListFragment_ViewBinding implements Unbinder {
    private BaseMyFeedListFragment target;

    @UiThread
    public BaseMyFeedListFragment_ViewBinding(BaseMyFeedListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has another type; the quoted field
        // name is used in that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRoot'", FrameLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyFeedListFragment target = this.target;
        // Guards against a double unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRoot = null;
        target.mRecycler = null;
    }
}
