/*
 * Finds the purchase list fragment's refresh layout, root frame, card and recycler in the inflated
 * view, each one required and checked against its type, and assigns them to the fragment's fields.
 * unbind clears those fields once and is marked CallSuper, so any override must call it.
 */
package com.ralvevex.app4362.fragment.history.mypurchaselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseMyPurchaseListFragment_ViewBinding implements Unbinder {
    private BaseMyPurchaseListFragment target;

    @UiThread
    public BaseMyPurchaseListFragment_ViewBinding(BaseMyPurchaseListFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
        target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyPurchaseListFragment target = this.target;
        // A second unbind finds target null and throws, because the fields were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRoot = null;
        target.mCard = null;
        target.mRecycler = null;
    }
}
