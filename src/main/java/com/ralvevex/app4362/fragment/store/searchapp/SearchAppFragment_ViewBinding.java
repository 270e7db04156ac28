/*
 * Connects a SearchAppFragment to its inflated layout: the constructor looks up six views by id,
 * stores them in the fragment's fields and wires two click handlers to fragment methods. unbind
 * reverses this by nulling those fields and detaching both listeners, and it may run only once per
 * binding.
 */
package com.ralvevex.app4362.fragment.store.searchapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class SearchAppFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats that null as the sign that the binding is already
   * cleared.
   */
  private SearchAppFragment target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view7f0b0186;

  private View view7f0b024d;

  @UiThread
  public SearchAppFragment_ViewBinding(final SearchAppFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description if source has
    // no view with the id, so a layout without it fails here rather than later.
    view = Utils.findRequiredView(source, R.id.search_toolbar_back_btn, "field 'mBackButton' and method 'onBackButtonClicked'");
    target.mBackButton = Utils.castView(view, R.id.search_toolbar_back_btn, "field 'mBackButton'", ImageButton.class);
    view7f0b0186 = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap does not run onBackButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClicked();
      }
    });
    target.mSearchAppEditText = Utils.findRequiredViewAsType(source, R.id.search_toolbar_et, "field 'mSearchAppEditText'", EditText.class);
    target.mPreviousSearchesAppRecycler = Utils.findRequiredViewAsType(source, R.id.previous_searches_list, "field 'mPreviousSearchesAppRecycler'", RecyclerView.class);
    target.mSearchAppResultRecycler = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchAppResultRecycler'", RecyclerView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.recycler_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.previous_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The nearby button is never stored in a fragment field; only its view is kept here so the
    // listener can be detached.
    view = Utils.findRequiredView(source, R.id.go_to_nearby_fab, "method 'onGoToNearbyClicked'");
    view7f0b024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToNearbyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppFragment target = this.target;
    // A second unbind fails fast here instead of touching the views of a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mSearchAppEditText = null;
    target.mPreviousSearchesAppRecycler = null;
    target.mSearchAppResultRecycler = null;
    target.mViewFlipper = null;
    target.mSwipeRefreshLayout = null;

    view7f0b0186.setOnClickListener(null);
    view7f0b0186 = null;
    view7f0b024d.setOnClickListener(null);
    view7f0b024d = null;
  }
}
