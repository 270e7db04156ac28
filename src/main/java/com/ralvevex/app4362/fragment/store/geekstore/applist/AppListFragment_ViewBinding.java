/*
 * Binds the page's RecyclerView from the inflated layout and clears it on unbind.
 */
package com.ralvevex.app4362.fragment.store.geekstore.applist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class AppListFragment_ViewBinding implements Unbinder {
  private AppListFragment target;

  @UiThread
  public AppListFragment_ViewBinding(AppListFragment target, View source) {
    this.target = target;

    // Throws if apps_recycler is missing or is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.apps_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
