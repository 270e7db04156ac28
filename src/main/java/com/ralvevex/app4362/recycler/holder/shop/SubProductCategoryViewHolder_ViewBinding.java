/*
 * Connects a SubProductCategoryViewHolder to its row. It looks up the title view and attaches a
 * debounced listener to the view with id 2131297082, which calls onCategoryClicked. unbind clears
 * the field and detaches the listener. A second unbind throws.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.dmoral.toasty.R;

public class SubProductCategoryViewHolder_ViewBinding implements Unbinder {
  private SubProductCategoryViewHolder target;

  /**
   * The view carrying the click listener, retained so unbind can detach it.
   */
  private View view2131297082;

  @UiThread
  public SubProductCategoryViewHolder_ViewBinding(final SubProductCategoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    // A required lookup: if the view is absent, construction fails with a message naming the
    // handler method.
    view = Utils.findRequiredView(source, 2131297082, "method 'onCategoryClicked'");
    view2131297082 = view;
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
    SubProductCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    // The listener is detached before the reference is dropped.
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
