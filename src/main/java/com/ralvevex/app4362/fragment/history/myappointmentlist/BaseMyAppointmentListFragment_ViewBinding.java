/*
 * Binds the fragment's four view fields to the views with matching ids in the inflated layout, and
 * clears them again on unbind.
 */
package com.ralvevex.app4362.fragment.history.myappointmentlist;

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

public class BaseMyAppointmentListFragment_ViewBinding implements Unbinder {
  private BaseMyAppointmentListFragment target;

  @UiThread
  public BaseMyAppointmentListFragment_ViewBinding(BaseMyAppointmentListFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name is
    // used in the error raised when the view is missing.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyAppointmentListFragment target = this.target;
    // A second unbind throws instead of passing quietly, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are set to null, which is why a repeat call hits
    // the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRoot = null;
    target.mCard = null;
    target.mRecycler = null;
  }
}
