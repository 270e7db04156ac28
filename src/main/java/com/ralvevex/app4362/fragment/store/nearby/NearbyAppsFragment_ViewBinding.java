/*
 * Connects the fragment's annotated fields and its back button to views found in a given layout,
 * and undoes that on unbind. The constructor looks up each required view by id, failing with a
 * message naming the field or method if one is missing or of the wrong type, and attaches a
 * debounced click listener to the back button. unbind clears the target's fields and that listener
 * and may run only once.
 */
package com.ralvevex.app4362.fragment.store.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.baidu.mapapi.map.MapView;

public class NearbyAppsFragment_ViewBinding implements Unbinder {
  private NearbyAppsFragment target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view2131296350;

  @UiThread
  public NearbyAppsFragment_ViewBinding(final NearbyAppsFragment target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mShopsRecycler = Utils.findRequiredViewAsType(source, R.id.shops_recycler, "field 'mShopsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyAppsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mMapView = null;
    target.mShopsRecycler = null;

    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
