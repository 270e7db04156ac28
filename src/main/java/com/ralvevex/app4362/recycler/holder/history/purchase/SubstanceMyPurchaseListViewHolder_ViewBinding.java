/*
 * Extends the base purchase binding by resolving the single status color with the row view's
 * context into the Substance holder's field, after the base has bound the views and row click.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ralvevex.app4362.R;

public class SubstanceMyPurchaseListViewHolder_ViewBinding extends BaseMyPurchaseListViewHolder_ViewBinding {

    @UiThread
    public SubstanceMyPurchaseListViewHolder_ViewBinding(SubstanceMyPurchaseListViewHolder target, View source) {
        super(target, source);

        target.mPurchaseStatusColor = ContextCompat.getColor(source.getContext(), R.color.substance_profile_black_text);
    }
}
