/*
 * Binds the Blueberry purchase-detail fragment's status bar and total-info text view from the
 * inflated view tree, after the base binding has bound the shared fields. unbind clears both
 * fields again and then hands over to the base binding.
 */
package com.ralvevex.app4362.fragment.history.mypurchaseinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BlueberryMyPurchaseInfoFragment_ViewBinding extends BaseMyPurchaseInfoFragment_ViewBinding {
    private BlueberryMyPurchaseInfoFragment target;

    @UiThread
    public BlueberryMyPurchaseInfoFragment_ViewBinding(BlueberryMyPurchaseInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mPurchaseTotalInfo = Utils.findRequiredViewAsType(source, R.id.purchase_total_info, "field 'mPurchaseTotalInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        BlueberryMyPurchaseInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind hits the null check above and
        // throws. super.unbind runs last, so the base fields are cleared after these two.
        this.target = null;

        target.mStatusBar = null;
        target.mPurchaseTotalInfo = null;

        super.unbind();
    }
}
