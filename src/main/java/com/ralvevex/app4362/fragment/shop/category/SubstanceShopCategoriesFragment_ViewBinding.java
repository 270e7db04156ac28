/*
 * Extends the base binding with the Substance toolbar layout. That view is bound after the base
 * fields and cleared before the base unbind runs.
 */
package com.ralvevex.app4362.fragment.shop.category;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceShopCategoriesFragment_ViewBinding extends BaseShopCategoriesFragment_ViewBinding {
  private SubstanceShopCategoriesFragment target;

  @UiThread
  public SubstanceShopCategoriesFragment_ViewBinding(SubstanceShopCategoriesFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws if the Substance layout lacks substance_toolbar or that view is not a
    // SubstanceToolbarLayout.
    target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
  }

  @Override
  public void unbind() {
    SubstanceShopCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubstanceToolbar = null;

    // The base unbind runs last; it clears the shared view fields and its own target.
    super.unbind();
  }
}
