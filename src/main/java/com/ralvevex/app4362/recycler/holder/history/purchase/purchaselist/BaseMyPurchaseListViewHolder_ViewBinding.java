/*
 * Connects the purchase-list holder's four text views to its row layout and routes clicks on the
 * date panel to onPurchaseClicked. The clicked view is kept so that unbind can detach its
 * listener. unbind also nulls the holder's fields and may run only once.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase.purchaselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseMyPurchaseListViewHolder_ViewBinding implements Unbinder {
    private BaseMyPurchaseListViewHolder target;
    private View purchaseClickView;

    @UiThread
    public BaseMyPurchaseListViewHolder_ViewBinding(final BaseMyPurchaseListViewHolder target,
                                                                    View source) {
        this.target = target;
        target.mPurchaseDateView = Utils.findRequiredViewAsType(source, R.id.purchase_date, "field 'mPurchaseDateView'",
                                                                TextView.class);
        target.mPurchaseIdTv = Utils.findRequiredViewAsType(source, R.id.purchase_id, "field 'mPurchaseIdTv'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.purchase_total_price, "field 'mPriceView'", TextView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.purchase_status, "field 'mStatusView'", TextView.class);
        // The quoted text names the handler in the error raised when the panel id is missing from
        // the row.
        View view = Utils.findRequiredView(source, R.id.purchase_date_panel, "method 'onPurchaseClicked'");
        purchaseClickView = view;
        // The debouncing listener drops a repeat click that arrives before the main thread's next
        // frame, so one quick double tap cannot open the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPurchaseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyPurchaseListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPurchaseDateView = null;
        target.mPurchaseIdTv = null;
        target.mPriceView = null;
        target.mStatusView = null;

        // Detaching the listener stops the panel from holding on to the holder through the
        // anonymous class.
        purchaseClickView.setOnClickListener(null);
        purchaseClickView = null;
    }
}
