/*
 * Purchase-list row that fills the id and total price into localized string templates and colors
 * the status label.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase.purchaselist;

import android.graphics.Color;
import android.view.View;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.util.PriceFormatter;

public class BlueberryMyPurchaseListViewHolder extends BaseMyPurchaseListViewHolder {

    public BlueberryMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(PurchaseModel purchase) {
        super.bind(purchase);
        // The id is converted to text before being placed into the ID string template.
        mPurchaseIdTv.setText(mPurchaseIdTv.getContext().getString(R.string.ID, String.valueOf(purchase.id())));
        mPriceView.setText(mPriceView.getContext().getString(R.string.PURCHASE_TOTAL_PRICE_BLUEBERRY,
                PriceFormatter.format(purchase.currency(), purchase.price())));
    }

    @Override
    protected void setStatusViewTextColor(String color) {
        // Color.parseColor turns a string such as #f89133 into a color int, and it throws for a
        // string it cannot parse.
        mStatusView.setTextColor(Color.parseColor(color));
    }
}
