/*
 * Connects a PurchasedSubProductViewHolder to its row view. The constructor fills seven view
 * fields by looking up each id in the row, and loads one string resource into the holder. unbind
 * later drops the view references and detaches the holder. It may be called once; a second call
 * throws.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class PurchasedSubProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null once unbind runs, which is how a repeated unbind is
   * detected.
   */
  private PurchasedSubProductViewHolder target;

  @UiThread
  public PurchasedSubProductViewHolder_ViewBinding(PurchasedSubProductViewHolder target, View source) {
    this.target = target;

    // Each required lookup finds the id under source and checks it against the given class. The
    // quoted text names the field in the error raised when the view is absent or of another type,
    // so a layout mismatch fails here, at construction.
    target.mProductTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_product_name_tv, "field 'mProductTitleTv'", TextView.class);
    target.mProductPriceTv = Utils.findRequiredViewAsType(source, R.id.sub_product_price_tv, "field 'mProductPriceTv'", TextView.class);
    target.mProductDescriptionTv = Utils.findRequiredViewAsType(source, R.id.sub_product_description_tv, "field 'mProductDescriptionTv'", TextView.class);
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.sub_product_image_iv, "field 'mProductImageView'", ImageView.class);
    target.mProductFreeCountTv = Utils.findRequiredViewAsType(source, R.id.sub_product_free_count_tv, "field 'mProductFreeCountTv'", TextView.class);
    target.mProductQuantityTv = Utils.findRequiredViewAsType(source, R.id.sub_product_quantity_tv, "field 'mProductQuantityTv'", TextView.class);
    target.mProductTotalTv = Utils.findRequiredViewAsType(source, R.id.sub_product_total_tv, "field 'mProductTotalTv'", TextView.class);

    // The string is read through the row view's own context, so it matches that context's resource
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrFree = res.getString(R.string.FREE_SELECTED);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before anything else, so any later
    // call hits the check above.
    PurchasedSubProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are dropped; mStrFree keeps its string.
    target.mProductTitleTv = null;
    target.mProductPriceTv = null;
    target.mProductDescriptionTv = null;
    target.mProductImageView = null;
    target.mProductFreeCountTv = null;
    target.mProductQuantityTv = null;
    target.mProductTotalTv = null;
  }
}
