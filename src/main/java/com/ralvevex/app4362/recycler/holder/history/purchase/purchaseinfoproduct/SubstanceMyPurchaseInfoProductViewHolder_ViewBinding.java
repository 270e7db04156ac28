/*
 * Adds the discount-price view to the base binding. The base constructor fills the shared fields
 * and then this one fills the extra field. unbind clears that field before handing the rest to the
 * base unbind.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase.purchaseinfoproduct;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class SubstanceMyPurchaseInfoProductViewHolder_ViewBinding extends BaseMyPurchaseInfoProductViewHolder_ViewBinding {
    /**
     * Kept separately because the base class's target is private; both targets are cleared on
     * unbind.
     */
    private SubstanceMyPurchaseInfoProductViewHolder target;

    @UiThread
    public SubstanceMyPurchaseInfoProductViewHolder_ViewBinding(SubstanceMyPurchaseInfoProductViewHolder target,
                                                                             View source) {
        super(target, source);
        this.target = target;
        target.mProductPriceWithDiscount = Utils.findRequiredViewAsType(source, R.id.product_price_with_discount,
                                                                        "field 'mProductPriceWithDiscount'",
                                                                        TextView.class);
    }

    @Override
    public void unbind() {
        SubstanceMyPurchaseInfoProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mProductPriceWithDiscount = null;
        // Runs last; a repeat call has already failed at the check above.
        super.unbind();
    }
}
