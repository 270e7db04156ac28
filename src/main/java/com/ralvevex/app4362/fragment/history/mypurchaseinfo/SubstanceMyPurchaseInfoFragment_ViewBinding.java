/*
 * Looks up the Substance purchase-detail fragment's toolbar layout and its product-count and price
 * text views in the inflated view. Each one is required and must be of the stated type, and all
 * are bound after the base binding has bound the shared fields. unbind clears these three fields
 * and then delegates to the base binding.
 */
package com.ralvevex.app4362.fragment.history.mypurchaseinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class SubstanceMyPurchaseInfoFragment_ViewBinding extends BaseMyPurchaseInfoFragment_ViewBinding {
    private SubstanceMyPurchaseInfoFragment target;

    @UiThread
    public SubstanceMyPurchaseInfoFragment_ViewBinding(SubstanceMyPurchaseInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
        target.mProductsCount = Utils.findRequiredViewAsType(source, R.id.products_count, "field 'mProductsCount'", TextView.class);
        target.mPurchasePrice = Utils.findRequiredViewAsType(source, R.id.purchase_price, "field 'mPurchasePrice'", TextView.class);
    }

    @Override
    public void unbind() {
        SubstanceMyPurchaseInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind hits the null check above and
        // throws. super.unbind runs last.
        this.target = null;

        target.mSubstanceToolbar = null;
        target.mProductsCount = null;
        target.mPurchasePrice = null;

        super.unbind();
    }
}
