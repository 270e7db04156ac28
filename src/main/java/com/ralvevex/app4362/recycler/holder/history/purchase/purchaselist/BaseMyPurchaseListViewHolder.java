/*
 * Shows one past purchase in a list row: its date, a status label chosen from the numeric status
 * and, through subclasses, the id and total price. bind stores the purchase so that a tap on the
 * date panel can open that purchase's detail screen by id. Status colors are passed as hex strings
 * to setStatusViewTextColor, which each subclass either applies or ignores.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase.purchaselist;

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
    private final MenuController mMenuController;
    private PurchaseModel mPurchase;

    public BaseMyPurchaseListViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    @CallSuper
    public void bind(PurchaseModel purchase) {
        // Kept for onPurchaseClicked, so bind must run before any click is handled.
        mPurchase = purchase;
        mPurchaseDateView.setText(TimeUtilsKt.getDotDate(purchase.orderedDate()));
        // Status codes: 0 new, 1 in progress, 2 delivered, 3 returned
        switch (purchase.status()) {
            case 0:
                setStatusViewTextColor("#32a7f1");
                mStatusView.setText(R.string.NEW);
                break;
            case 1:
                setStatusViewTextColor("#f89133");
                mStatusView.setText(R.string.IN_PROGRESS);
                break;
            case 2:
                setStatusViewTextColor("#6ed85b");
                mStatusView.setText(R.string.DELIVERED);
                break;
            case 3:
                setStatusViewTextColor("#ff4c22");
                mStatusView.setText(R.string.RETURNED);
                break;
        }
    }

    @OnClick(R.id.purchase_date_panel)
    void onPurchaseClicked() {
        mMenuController.getNavigationController().goPurchaseInfo(mPurchase.id());
    }

    /**
     * Receives a hex color string such as #32a7f1.
     */
    protected abstract void setStatusViewTextColor(String color);
}
