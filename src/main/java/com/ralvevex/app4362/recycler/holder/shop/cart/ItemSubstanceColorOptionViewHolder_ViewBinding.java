/*
 * Finds the option name text and the colour circle by id and assigns them to the holder. unbind
 * sets both to null and rejects a second call.
 */
package com.ralvevex.app4362.recycler.holder.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSubstanceColorOptionViewHolder_ViewBinding implements Unbinder {
  private ItemSubstanceColorOptionViewHolder target;

  @UiThread
  public ItemSubstanceColorOptionViewHolder_ViewBinding(ItemSubstanceColorOptionViewHolder target,
      View source) {
    this.target = target;

    // If the row layout lacks either id, the lookup fails with the quoted field description.
    target.mOptionNameTv = Utils.findRequiredViewAsType(source, R.id.option_name_tv, "field 'mOptionNameTv'", TextView.class);
    target.mOptionValueTv = Utils.findRequiredViewAsType(source, R.id.dimension_color, "field 'mOptionValueTv'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSubstanceColorOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptionNameTv = null;
    target.mOptionValueTv = null;
  }
}
