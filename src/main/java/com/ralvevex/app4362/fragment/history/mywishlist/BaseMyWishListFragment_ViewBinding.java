/*
 * Binds the three wish-list views of BaseMyWishListFragment by id, and clears them again when
 * unbound. The quoted field names label the error raised when a view is missing or has the wrong
 * type.
 */
package com.ralvevex.app4362.fragment.history.mywishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseMyWishListFragment_ViewBinding implements Unbinder {
  private BaseMyWishListFragment target;

  @UiThread
  public BaseMyWishListFragment_ViewBinding(BaseMyWishListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wish_list_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.wish_list_root, "field 'mRoot'", FrameLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.wish_list_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyWishListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRoot = null;
    target.mRecycler = null;
  }
}
