/*
 * Blueberry purchase row. Four status colors are bound from separate color resources, and the
 * getters return them to the base status switch, so each status gets its own color. After the base
 * bind, the id and total price are placed into localized format strings.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase;

import android.view.View;

import butterknife.BindColor;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.util.PriceFormatter;

public class BlueberryMyPurchaseListViewHolder extends BaseMyPurchaseListViewHolder {

    @BindColor(R.color.purchase_status_new) int mPurchaseStatusNewColor;
    @BindColor(R.color.purchase_status_in_progress) int mPurchaseStatusInProgressColor;
    @BindColor(R.color.purchase_status_delivered) int mPurchaseStatusDeliveredColor;
    @BindColor(R.color.purchase_status_returned) int mPurchaseStatusReturnedColor;

    public BlueberryMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void bind(PurchaseModel purchase) {
        // The base bind runs first so that the status, date and stored model are set before this
        // class fills the id and price views.
        super.bind(purchase);
        // The id is turned into text first and then used as the argument of the ID format string.
        mPurchaseIdTv.setText(mPurchaseIdTv.getContext().getString(R.string.ID, String.valueOf(purchase.id())));
        // PriceFormatter combines currency and price into one piece of text, which then fills the
        // Blueberry total-price format string.
        mPriceView.setText(mPriceView.getContext().getString(R.string.PURCHASE_TOTAL_PRICE_BLUEBERRY, PriceFormatter.format(purchase.currency(), purchase.price())));
    }

    @Override
    protected int getStatusNewColor() {
        return mPurchaseStatusNewColor;
    }

    @Override
    protected int getStatusInProgressColor() {
        return mPurchaseStatusInProgressColor;
    }

    @Override
    protected int getStatusDeliveredColor() {
        return mPurchaseStatusDeliveredColor;
    }

    @Override
    protected int getStatusReturnedColor() {
        return mPurchaseStatusReturnedColor;
    }
}
