/*
 * Substance purchase row. A single color from substance_profile_black_text is returned by all four
 * status getters, so the status label changes with the purchase while its color stays the same.
 * The id is shown as the bare number and the price as PriceFormatter's text, with no surrounding
 * format string.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase;

import android.view.View;

import butterknife.BindColor;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.util.PriceFormatter;

public class SubstanceMyPurchaseListViewHolder extends BaseMyPurchaseListViewHolder {

    @BindColor(R.color.substance_profile_black_text) int mPurchaseStatusColor;

    public SubstanceMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(PurchaseModel purchase) {
        // The base bind runs first, setting the status, date and the purchase kept for the row
        // click.
        super.bind(purchase);
        mPurchaseIdTv.setText(String.valueOf(purchase.id()));
        mPriceView.setText(PriceFormatter.format(purchase.currency(), purchase.price()));
    }

    @Override
    protected int getStatusNewColor() {
        return mPurchaseStatusColor;
    }

    @Override
    protected int getStatusInProgressColor() {
        return mPurchaseStatusColor;
    }

    @Override
    protected int getStatusDeliveredColor() {
        return mPurchaseStatusColor;
    }

    @Override
    protected int getStatusReturnedColor() {
        return mPurchaseStatusColor;
    }
}
