/*
 * Connects a SubProductViewHolder to its row. It looks up four typed views by id and reads two
 * colours and the FREE string from the row context's resources. unbind nulls only the four view
 * fields; the colours and string stay in the holder. A second unbind throws.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.BaseIntCounterView;

public class SubProductViewHolder_ViewBinding implements Unbinder {
  private SubProductViewHolder target;

  @UiThread
  public SubProductViewHolder_ViewBinding(SubProductViewHolder target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.subproduct_photo, "field 'mPhotoView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.subproduct_title, "field 'mTitleView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.subproduct_price, "field 'mPriceView'", TextView.class);
    // The picker must be a BaseIntCounterView. A view of another type under this id fails here,
    // with the field named in the message.
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.quantity_picker, "field 'mQuantityView'", BaseIntCounterView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour for this context across platform versions. Both
    // colours are read once, at construction, and reused on every bind.
    target.mSubproductFreeColor = ContextCompat.getColor(context, R.color.color_subproduct_free);
    target.mSubProductPriceColor = ContextCompat.getColor(context, R.color.text_dark_blue_grey);
    target.mStrFree = res.getString(R.string.FREE);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the check above and throws instead
    // of nulling fields twice.
    this.target = null;

    target.mPhotoView = null;
    target.mTitleView = null;
    target.mPriceView = null;
    target.mQuantityView = null;
  }
}
