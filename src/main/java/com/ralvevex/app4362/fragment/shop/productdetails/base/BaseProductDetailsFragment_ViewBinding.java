/*
 * Connects BaseProductDetailsFragment's annotated fields and click handlers to its inflated view
 * using ButterKnife's helpers. The constructor finds each required view by id, casts it where the
 * field has a narrower type, and stores the five clickable views so their listeners can be removed
 * later. unbind undoes this: it clears the target, nulls every view field and detaches every
 * listener. The fragment calls unbind from onDestroyView through its Unbinder, so the binding
 * lasts one view lifetime.
 */
package com.ralvevex.app4362.fragment.shop.productdetails.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.ItemPickerView;

public class BaseProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a second call finds null.
   */
  private BaseProductDetailsFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131296785;

  private View view2131297005;

  private View view2131297002;

  private View view2131297000;

  private View view2131296427;

  @UiThread
  public BaseProductDetailsFragment_ViewBinding(final BaseProductDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the picker field and its click handler.
    view = Utils.findRequiredView(source, R.id.item_picker, "field 'mItemPickerView' and method 'onChooseDimensionsClicked'");
    target.mItemPickerView = Utils.castView(view, R.id.item_picker, "field 'mItemPickerView'", ItemPickerView.class);
    view2131296785 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseDimensionsClicked();
      }
    });
    // Fields without click handlers are found and cast in one call.
    target.mAddToCartButton = Utils.findRequiredViewAsType(source, R.id.add_to_car_button, "field 'mAddToCartButton'", Button.class);
    target.mProgressViewFlipper = Utils.findRequiredViewAsType(source, R.id.product_details_progress_flipper, "field 'mProgressViewFlipper'", ViewFlipper.class);
    target.mPropositionRecycler = Utils.findRequiredViewAsType(source, R.id.propositions_recycler, "field 'mPropositionRecycler'", RecyclerView.class);
    target.mOutOfStockTv = Utils.findRequiredViewAsType(source, R.id.out_of_stock_tv, "field 'mOutOfStockTv'", TextView.class);
    target.mProductTitleView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitleView'", TextView.class);
    target.mOldPriceView = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPriceView'", TextView.class);
    target.mProductPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPriceView'", TextView.class);
    target.mProductDescriptionView = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'mProductDescriptionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_details_wish_btn, "field 'mWishFab' and method 'onWishListClicked'");
    target.mWishFab = Utils.castView(view, R.id.product_details_wish_btn, "field 'mWishFab'", ImageView.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWishListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_share_btn, "field 'mShareFab' and method 'onShareClicked'");
    // The share field is a plain View, so no cast is needed.
    target.mShareFab = view;
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    target.mPropositionTitleTv = Utils.findRequiredViewAsType(source, R.id.our_proposition_title, "field 'mPropositionTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_details_container, "field 'mProductDetailsContainer' and method 'onProductDetailsClicked'");
    target.mProductDetailsContainer = view;
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductDetailsClicked();
      }
    });
    // The chat button has a handler but no field, so only the listener is wired.
    view = Utils.findRequiredView(source, R.id.chat_btn, "method 'onChatClicked'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProductDetailsFragment target = this.target;
    // Binding can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.mItemPickerView = null;
    target.mAddToCartButton = null;
    target.mProgressViewFlipper = null;
    target.mPropositionRecycler = null;
    target.mOutOfStockTv = null;
    target.mProductTitleView = null;
    target.mOldPriceView = null;
    target.mProductPriceView = null;
    target.mProductDescriptionView = null;
    target.mWishFab = null;
    target.mShareFab = null;
    target.mPropositionTitleTv = null;
    target.mProductDetailsContainer = null;

    // Listeners are removed so the stored views no longer refer to the fragment.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
