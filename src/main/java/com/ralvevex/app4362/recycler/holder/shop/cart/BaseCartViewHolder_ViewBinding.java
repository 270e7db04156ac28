/*
 * Connects the cart row's views to a BaseCartViewHolder and later undoes that. The constructor
 * finds each required view by id, casts it and stores it in the holder's package-private fields.
 * It also sends clicks on the photo and the title to onProductClicked through debounced listeners.
 * unbind clears those fields and listeners and can be called only once.
 */
package com.ralvevex.app4362.recycler.holder.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.IntCounterHorizontalView;

public class BaseCartViewHolder_ViewBinding implements Unbinder {
  private BaseCartViewHolder target;

  /**
   * Kept so unbind can remove the photo's click listener; the title's view below is kept for the
   * same reason.
   */
  private View productPhotoClickView;

  private View productTitleClickView;

  @UiThread
  public BaseCartViewHolder_ViewBinding(final BaseCartViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when source lacks the id, so every layout
    // used with this holder needs all seven ids.
    view = Utils.findRequiredView(source, R.id.cart_product_photo, "field 'mProductPhotoView' and method 'onProductClicked'");
    target.mProductPhotoView = Utils.castView(view, R.id.cart_product_photo, "field 'mProductPhotoView'", ImageView.class);
    productPhotoClickView = view;
    // DebouncingOnClickListener ignores a click that follows soon after an earlier one, so a quick
    // double tap opens the product details once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_product_title, "field 'mTitleView' and method 'onProductClicked'");
    target.mTitleView = Utils.castView(view, R.id.cart_product_title, "field 'mTitleView'", TextView.class);
    productTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductClicked();
      }
    });
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.cart_product_price, "field 'mPriceView'", TextView.class);
    target.mOldPriceView = Utils.findRequiredViewAsType(source, R.id.cart_product_old_price, "field 'mOldPriceView'", TextView.class);
    target.mSubProductsRecycler = Utils.findRequiredViewAsType(source, R.id.sub_products_recycler, "field 'mSubProductsRecycler'", RecyclerView.class);
    target.mCartIngredientsView = Utils.findRequiredViewAsType(source, R.id.cart_ingredients_title, "field 'mCartIngredientsView'", TextView.class);
    target.mCounterHorizontalView = Utils.findRequiredViewAsType(source, R.id.counter_view, "field 'mCounterHorizontalView'", IntCounterHorizontalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCartViewHolder target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPhotoView = null;
    target.mTitleView = null;
    target.mPriceView = null;
    target.mOldPriceView = null;
    target.mSubProductsRecycler = null;
    target.mCartIngredientsView = null;
    target.mCounterHorizontalView = null;

    // The click listeners are removed so the views no longer call back into the released holder.
    productPhotoClickView.setOnClickListener(null);
    productPhotoClickView = null;
    productTitleClickView.setOnClickListener(null);
    productTitleClickView = null;
  }
}
