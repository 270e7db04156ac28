/*
 * Binds GeekStoreFragment's pager, indicator and selected-indicator drawable from an inflated
 * layout, and routes clicks on the QR and search controls to its handler methods. unbind releases
 * the views and listeners.
 */
package com.ralvevex.app4362.fragment.store.geekstore;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.CircleIndicator;

public class GeekStoreFragment_ViewBinding implements Unbinder {
  private GeekStoreFragment target;

  /**
   * The two clicked views are kept so unbind can detach their listeners.
   */
  private View view2131297046;

  private View view2131296732;

  @UiThread
  public GeekStoreFragment_ViewBinding(final GeekStoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or holds another view type, so the layout
    // must contain both views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.qr_scanner_iv, "method 'goToQrClicked'");
    view2131297046 = view;
    // DebouncingOnClickListener lets one click through until the main thread moves on, so rapid
    // double taps post a single event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToQrClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_search_tv, "method 'goToSearchClicked'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSearchClicked();
      }
    });
    Context context = source.getContext();
    target.mSelectedIndicator = ContextCompat.getDrawable(context, R.drawable.indicator_white_radius);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeekStoreFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;

    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
