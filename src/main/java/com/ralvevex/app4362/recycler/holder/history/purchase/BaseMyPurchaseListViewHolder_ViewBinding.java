/*
 * Wires a BaseMyPurchaseListViewHolder to its row layout. The constructor finds four required
 * TextViews by id, assigns them to the holder's fields, and attaches a debouncing click listener
 * to item_root_view that calls onPurchaseClicked. unbind clears the fields and the listener, and a
 * second call throws.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase;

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

    private View view2131297082;

    @UiThread
    public BaseMyPurchaseListViewHolder_ViewBinding(final BaseMyPurchaseListViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing from the layout or is not a TextView, so
        // every purchase row layout must contain all four ids.
        target.mPurchaseDateView = Utils.findRequiredViewAsType(source, R.id.purchase_date, "field 'mPurchaseDateView'", TextView.class);
        target.mPurchaseIdTv = Utils.findRequiredViewAsType(source, R.id.purchase_id, "field 'mPurchaseIdTv'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.purchase_total_price, "field 'mPriceView'", TextView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.purchase_status, "field 'mStatusView'", TextView.class);
        view2131297082 = Utils.findRequiredView(source, R.id.item_root_view, "method 'onPurchaseClicked'");
        view2131297082.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPurchaseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyPurchaseListViewHolder target = this.target;
        // A null target means unbind already ran; throwing here stops the shared references from
        // being cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPurchaseDateView = null;
        target.mPurchaseIdTv = null;
        target.mPriceView = null;
        target.mStatusView = null;

        // The listener is detached before the view reference is dropped, so later taps no longer
        // reach the released holder.
        view2131297082.setOnClickListener(null);
        view2131297082 = null;
    }
}
