/*
 * Connects a DeliveryProviderDialogFragment to its inflated content view: the constructor assigns
 * the RecyclerView field and routes clicks on the close icon to onCloseClicked, and unbind clears
 * both. The ButterKnife.bind call in setupDialog reaches this class.
 */
package com.ralvevex.app4362.fragment.shop.finalize.deliveryprovider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class DeliveryProviderDialogFragment_ViewBinding implements Unbinder {
  private DeliveryProviderDialogFragment target;

  private View view2131296451;

  @UiThread
  public DeliveryProviderDialogFragment_ViewBinding(final DeliveryProviderDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the content view has no view with this id or if that view is not a RecyclerView.
    target.mDeliveryRecyclerView = Utils.findRequiredViewAsType(source, R.id.delivery_provider_recycler_view, "field 'mDeliveryRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_dialog_iv, "method 'onCloseClicked'");
    view2131296451 = view;
    // Repeat taps on the close icon in quick succession call onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryProviderDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeliveryRecyclerView = null;

    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
