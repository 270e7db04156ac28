package com.ralvevex.app4362.model.eventbus.shop;

import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 * Fired when a purchase is cancelled.
 */

public class PurchaseDeleteEvent {

    private final PurchaseModel mPurchase;

    /**
     * Carries the cancelled purchase; the reference is kept as passed, without a null check.
     */
    public PurchaseDeleteEvent(PurchaseModel purchase) {
        mPurchase = purchase;
    }

    public PurchaseModel purchase() {
        return mPurchase;
    }
}
