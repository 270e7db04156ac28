/*
 * Wires the title and description text views of an about-product row holder to views found in that
 * row's view, and clears them again on unbind.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseAboutProductFragment$AboutProductViewHolder_ViewBinding implements Unbinder {
  private BaseAboutProductFragment.AboutProductViewHolder target;

  @UiThread
  public BaseAboutProductFragment$AboutProductViewHolder_ViewBinding(
      BaseAboutProductFragment.AboutProductViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a row layout lacking either id makes findRequiredViewAsType fail,
    // and its message names the field.
    target.mAboutProductTitleTv = Utils.findRequiredViewAsType(source, R.id.item_about_product_title_tv, "field 'mAboutProductTitleTv'", TextView.class);
    target.mAboutProductDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_about_product_description_tv, "field 'mAboutProductDescriptionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAboutProductFragment.AboutProductViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutProductTitleTv = null;
    target.mAboutProductDescriptionTv = null;
  }
}
