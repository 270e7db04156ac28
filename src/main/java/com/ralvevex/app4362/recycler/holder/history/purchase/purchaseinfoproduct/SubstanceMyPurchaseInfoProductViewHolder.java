/*
 * Info-product row that also shows a second price view when the product's discounted price differs
 * from its regular price.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase.purchaseinfoproduct;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.PurchaseAppProduct;

public class SubstanceMyPurchaseInfoProductViewHolder extends BaseMyPurchaseInfoProductViewHolder {
    @BindView(R.id.product_price_with_discount) TextView mProductPriceWithDiscount;

    public SubstanceMyPurchaseInfoProductViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    protected void initContent(PurchaseAppProduct product) {
        // Base content comes first, so the shared views are filled before the discount view is
        // set.
        super.initContent(product);
        // For example, a price of 10 with a discounted price of 8 shows the view with the
        // discounted value struck through, while equal values hide it. The strike flag is only
        // ever added, so a recycled view keeps it.
        if (product.getPrice() != product.getPriceWithDiscount()) {
            mProductPriceWithDiscount.setVisibility(View.VISIBLE);
            mProductPriceWithDiscount.setText(String.valueOf(product.getPriceWithDiscount()));
            mProductPriceWithDiscount.setPaintFlags(mProductPriceWithDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mProductPriceWithDiscount.setVisibility(View.GONE);
        }
    }
}
