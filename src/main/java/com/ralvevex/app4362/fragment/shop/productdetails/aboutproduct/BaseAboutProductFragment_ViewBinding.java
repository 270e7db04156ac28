/*
 * Finds the fragment's recycler view in its root view and assigns it to the fragment's field, then
 * clears that field on unbind.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseAboutProductFragment_ViewBinding implements Unbinder {
  private BaseAboutProductFragment target;

  @UiThread
  public BaseAboutProductFragment_ViewBinding(BaseAboutProductFragment target, View source) {
    this.target = target;

    target.mAboutProductRecycler = Utils.findRequiredViewAsType(source, R.id.about_product_recycler, "field 'mAboutProductRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAboutProductFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference before nulling the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutProductRecycler = null;
  }
}
