/*
 * Extends the base binding with the status bar view. The base fields are bound first, then
 * status_bar is looked up; unbind releases the status bar, then hands off to the base unbind.
 */
package com.ralvevex.app4362.fragment.shop.category;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BlueberryShopCategoriesFragment_ViewBinding extends BaseShopCategoriesFragment_ViewBinding {
  private BlueberryShopCategoriesFragment target;

  @UiThread
  public BlueberryShopCategoriesFragment_ViewBinding(BlueberryShopCategoriesFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Bound as a plain View, with no type check, because the fragment stores it as View.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
  }

  @Override
  public void unbind() {
    BlueberryShopCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;

    // Called last, so the base class clears its own fields and its own target.
    super.unbind();
  }
}
