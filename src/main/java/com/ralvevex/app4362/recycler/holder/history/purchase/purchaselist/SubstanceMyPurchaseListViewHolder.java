/*
 * Purchase-list row that shows the raw id and the formatted total price without templates, and
 * leaves the status label's color unchanged.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase.purchaselist;

import android.view.View;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.util.PriceFormatter;

public class SubstanceMyPurchaseListViewHolder extends BaseMyPurchaseListViewHolder {

    public SubstanceMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(PurchaseModel purchase) {
        super.bind(purchase);
        // Unlike the other variant, the id is shown as the bare number with no surrounding
        // template text.
        mPurchaseIdTv.setText(String.valueOf(purchase.id()));
        mPriceView.setText(PriceFormatter.format(purchase.currency(), purchase.price()));
    }

    @Override
    protected void setStatusViewTextColor(String color) {
        //There are no status colors to set for this theme
    }
}
