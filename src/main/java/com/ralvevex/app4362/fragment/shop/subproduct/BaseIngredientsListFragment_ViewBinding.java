/*
 * Connects a BaseIngredientsListFragment to its view. The constructor looks up the three required
 * views, casting each to its expected type, and resolves the free sub-product color from the
 * view's context. unbind may run only once and nulls the three view fields; the color field is a
 * plain int and stays as it is.
 */
package com.ralvevex.app4362.fragment.shop.subproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseIngredientsListFragment_ViewBinding implements Unbinder {
  private BaseIngredientsListFragment target;

  @UiThread
  public BaseIngredientsListFragment_ViewBinding(BaseIngredientsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the stated type; the
    // description string goes into that error.
    target.mFreeCounterText = Utils.findRequiredViewAsType(source, R.id.free_counter_text, "field 'mFreeCounterText'", TextView.class);
    target.mSubProductRecycler = Utils.findRequiredViewAsType(source, R.id.sub_product_recycler, "field 'mSubProductRecycler'", RecyclerView.class);
    target.mAddToCartButton = Utils.findRequiredViewAsType(source, R.id.add_to_cart_btn, "field 'mAddToCartButton'", Button.class);
    // Resolved once at bind time through the source view's context, not read again later.
    target.mFreeSubProductColor = ContextCompat.getColor(source.getContext(), R.color.free_sub_products);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseIngredientsListFragment target = this.target;
    // Repeated unbind throws, and this.target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFreeCounterText = null;
    target.mSubProductRecycler = null;
    target.mAddToCartButton = null;
  }
}
