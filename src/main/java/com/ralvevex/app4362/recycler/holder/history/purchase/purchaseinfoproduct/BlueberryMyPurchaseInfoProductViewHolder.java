/*
 * Info-product row with no additions: it uses the base binding and display unchanged for this
 * theme variant.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase.purchaseinfoproduct;

import android.view.View;

import com.ralvevex.app4362.activity.menu.MenuController;

public class BlueberryMyPurchaseInfoProductViewHolder extends BaseMyPurchaseInfoProductViewHolder {

    public BlueberryMyPurchaseInfoProductViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }
}
