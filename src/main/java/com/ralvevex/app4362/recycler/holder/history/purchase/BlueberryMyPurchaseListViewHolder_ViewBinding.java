/*
 * Extends the base purchase binding, after the base has bound the text views and row click. It
 * resolves the four status color resources through ContextCompat with the row view's context and
 * stores the color ints in the Blueberry holder's fields. Only ints are added, so the inherited
 * unbind covers every reference.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ralvevex.app4362.R;

public class BlueberryMyPurchaseListViewHolder_ViewBinding extends BaseMyPurchaseListViewHolder_ViewBinding {
    @UiThread
    public BlueberryMyPurchaseListViewHolder_ViewBinding(BlueberryMyPurchaseListViewHolder target, View source) {
        super(target, source);

        Context context = source.getContext();
        target.mPurchaseStatusNewColor = ContextCompat.getColor(context, R.color.purchase_status_new);
        target.mPurchaseStatusInProgressColor = ContextCompat.getColor(context, R.color.purchase_status_in_progress);
        target.mPurchaseStatusDeliveredColor = ContextCompat.getColor(context, R.color.purchase_status_delivered);
        target.mPurchaseStatusReturnedColor = ContextCompat.getColor(context, R.color.purchase_status_returned);
    }
}
