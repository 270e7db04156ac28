/*
 * Connects a ShopCategoryViewHolder to its row. It fills the preview and title fields, and puts a
 * debounced click listener on the row root that calls onCategoryClicked. unbind reverses both
 * steps: it clears the fields and removes the listener. A second unbind throws.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class ShopCategoryViewHolder_ViewBinding implements Unbinder {
  private ShopCategoryViewHolder target;

  /**
   * The view carrying the click listener, kept so unbind can detach it.
   */
  private View view2131297173;

  @UiThread
  public ShopCategoryViewHolder_ViewBinding(final ShopCategoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.mCategoryPreview = Utils.findRequiredViewAsType(source, R.id.category_preview, "field 'mCategoryPreview'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_category_item_root, "method 'onCategoryClicked'");
    view2131297173 = view;
    // The debouncing listener ignores taps that arrive too soon after one it has already passed
    // on, so a quick double tap does not open the category twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryPreview = null;
    target.mTitle = null;

    // The listener is removed before the reference is dropped, so the row view no longer calls
    // into the released holder.
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
  }
}
