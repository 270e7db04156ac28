/*
 * Connects an ItemDeliveryProviderViewHolder to its row view: the constructor looks up the name
 * and price TextViews and routes a click on the row root to oDeliveryClicked, and unbind undoes
 * each step. The ButterKnife.bind(this, itemView) call in the view holder's constructor reaches
 * this class.
 */
package com.ralvevex.app4362.fragment.shop.finalize.deliveryprovider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class DeliveryProviderDialogFragment$ItemDeliveryProviderViewHolder_ViewBinding implements Unbinder {
  private DeliveryProviderDialogFragment.ItemDeliveryProviderViewHolder target;

  private View view2131296561;

  @UiThread
  public DeliveryProviderDialogFragment$ItemDeliveryProviderViewHolder_ViewBinding(final DeliveryProviderDialogFragment.ItemDeliveryProviderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mDeliveryNameTv = Utils.findRequiredViewAsType(source, R.id.delivery_name_tv, "field 'mDeliveryNameTv'", TextView.class);
    target.mDeliveryPriceTv = Utils.findRequiredViewAsType(source, R.id.delivery_price_tv, "field 'mDeliveryPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delivery_provider_root, "method 'oDeliveryClicked'");
    view2131296561 = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap calls oDeliveryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oDeliveryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryProviderDialogFragment.ItemDeliveryProviderViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeliveryNameTv = null;
    target.mDeliveryPriceTv = null;

    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
