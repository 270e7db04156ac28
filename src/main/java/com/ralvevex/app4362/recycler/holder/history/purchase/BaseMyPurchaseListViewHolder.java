/*
 * Base row for a purchase in the history list. bind keeps the model for the row click, shows the
 * ordered date through getDotDate, and maps the numeric status to a label and a text color. The
 * color comes from four abstract getters that subclasses supply, and subclasses fill the id and
 * price views themselves after calling bind. Tapping the row root opens the purchase info screen
 * for the stored id, so bind must have run first.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.util.TimeUtilsKt;

public abstract class BaseMyPurchaseListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.purchase_date) TextView mPurchaseDateView;

    @BindView(R.id.purchase_id) TextView mPurchaseIdTv;
    @BindView(R.id.purchase_total_price) TextView mPriceView;
    @BindView(R.id.purchase_status) TextView mStatusView;

    /**
     * Each getter returns a resolved color int that goes straight to setTextColor, not a resource
     * id.
     */
    protected abstract int getStatusNewColor();
    protected abstract int getStatusInProgressColor();
    protected abstract int getStatusDeliveredColor();
    protected abstract int getStatusReturnedColor();

    private PurchaseModel mPurchase;
    private final MenuController mMenuController;

    public BaseMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    /**
     * Marked CallSuper because only this method stores mPurchase; an override that skipped it
     * would leave the row click with no purchase to open.
     */
    @CallSuper
    public void bind(PurchaseModel purchase) {
        mPurchase = purchase;
        mPurchaseDateView.setText(TimeUtilsKt.getDotDate(purchase.orderedDate()));

        // Statuses 0, 1, 2 and 3 map to NEW, IN_PROGRESS, DELIVERED and RETURNED. Any other value
        // matches no case, so the status view keeps the text and color it already had.
        switch (purchase.status()) {
            case 0:
                mStatusView.setTextColor(getStatusNewColor());
                mStatusView.setText(R.string.NEW);
                break;

            case 1:
                mStatusView.setTextColor(getStatusInProgressColor());
                mStatusView.setText(R.string.IN_PROGRESS);
                break;

            case 2:
                mStatusView.setTextColor(getStatusDeliveredColor());
                mStatusView.setText(R.string.DELIVERED);
                break;

            case 3:
                mStatusView.setTextColor(getStatusReturnedColor());
                mStatusView.setText(R.string.RETURNED);
                break;
        }
    }

    @OnClick(R.id.item_root_view)
    void onPurchaseClicked() {
        mMenuController.getNavigationController().goPurchaseInfo(mPurchase.id());
    }
}
