/*
 * Finds the option name and value texts by id and assigns them to the holder. unbind sets both to
 * null and throws if called again.
 */
package com.ralvevex.app4362.recycler.holder.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class ItemSubstanceTextOptionViewHolder_ViewBinding implements Unbinder {
  private ItemSubstanceTextOptionViewHolder target;

  @UiThread
  public ItemSubstanceTextOptionViewHolder_ViewBinding(ItemSubstanceTextOptionViewHolder target,
      View source) {
    this.target = target;

    target.mOptionNameTv = Utils.findRequiredViewAsType(source, R.id.option_name_tv, "field 'mOptionNameTv'", TextView.class);
    // Shares option_name_tv with the colour row but needs option_value_tv where that row needs
    // dimension_color.
    target.mOptionValueTv = Utils.findRequiredViewAsType(source, R.id.option_value_tv, "field 'mOptionValueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSubstanceTextOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptionNameTv = null;
    target.mOptionValueTv = null;
  }
}
