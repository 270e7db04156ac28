/*
 * Connects a BaseShoppingDialogFragment to its inflated view. The constructor finds both required
 * buttons and stores them in the target's fields. It also attaches click listeners that forward to
 * the target's two click methods and keeps the views so unbind can detach those listeners. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package com.ralvevex.app4362.fragment.shop.shoppingdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseShoppingDialogFragment_ViewBinding implements Unbinder {
  private BaseShoppingDialogFragment target;

  private View view2131296504;

  private View view2131296729;

  @UiThread
  public BaseShoppingDialogFragment_ViewBinding(final BaseShoppingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the view; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn' and method 'onContinueShoppingClicked'");
    target.mContinueShoppingBtn = Utils.castView(view, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn'", Button.class);
    view2131296504 = view;
    // The debouncing listener ignores repeat clicks that arrive before clicks are re-enabled, so a
    // quick double tap does not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueShoppingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_cart_btn, "field 'mGoToCartBtn' and method 'onGoToCartClicked'");
    target.mGoToCartBtn = Utils.castView(view, R.id.go_to_cart_btn, "field 'mGoToCartBtn'", Button.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToCartClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShoppingDialogFragment target = this.target;
    // A second unbind throws instead of doing nothing, and this.target is cleared before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContinueShoppingBtn = null;
    target.mGoToCartBtn = null;

    // Listeners are removed so the button views no longer hold a reference to the target fragment.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
  }
}
