/*
 * Connects a BaseCartFragment to its layout. The constructor finds the recycler, the price text
 * and both buttons in the source view, stores them in the fragment's fields, and attaches
 * debounced click listeners that call the fragment's checkout and continue-shopping handlers.
 * unbind reverses all of this and works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.ralvevex.app4362.fragment.shop.mycart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseCartFragment_ViewBinding implements Unbinder {
  private BaseCartFragment target;

  /**
   * Holds the checkout button so unbind can detach its listener.
   */
  private View view2131296434;

  /**
   * Holds the continue-shopping button for the same reason.
   */
  private View view2131296504;

  @UiThread
  public BaseCartFragment_ViewBinding(final BaseCartFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the field name in the message if an id is missing or has the
    // wrong view type. Every layout a subclass returns must therefore contain all four ids.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.my_cart_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout, "field 'mCheckout' and method 'onCheckoutClicked'");
    target.mCheckout = Utils.castView(view, R.id.checkout, "field 'mCheckout'", Button.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn' and method 'onContinueShoppingClicked'");
    target.mContinueShoppingBtn = Utils.castView(view, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn'", Button.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueShoppingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call throw instead of clearing the
    // fields twice.
    this.target = null;

    target.mRecycler = null;
    target.mTotalPriceView = null;
    target.mCheckout = null;
    target.mContinueShoppingBtn = null;

    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
