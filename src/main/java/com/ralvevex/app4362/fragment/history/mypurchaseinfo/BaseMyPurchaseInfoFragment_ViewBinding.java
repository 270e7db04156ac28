/*
 * Connects BaseMyPurchaseInfoFragment to its inflated layout: the constructor finds each required
 * view by id and assigns it to the matching field, and also loads the title string from the view's
 * resources. unbind reverses the view assignments.
 */
package com.ralvevex.app4362.fragment.history.mypurchaseinfo;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class BaseMyPurchaseInfoFragment_ViewBinding implements Unbinder {

    private BaseMyPurchaseInfoFragment target;

    @UiThread
    public BaseMyPurchaseInfoFragment_ViewBinding(BaseMyPurchaseInfoFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPurchaseId = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.purchase_id, "field 'mPurchaseId'", TextView.class);
        target.mPurchaseDate = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.purchase_date, "field 'mPurchaseDate'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.purchase_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.purchase_total_price, "field 'mTotalPrice'", TextView.class);
        target.mShippingPrice = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.shipping_price, "field 'mShippingPrice'", TextView.class);
        target.mDiscountAmount = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.discount_amount, "field 'mDiscountAmount'", TextView.class);
        // Each lookup fails at bind time with the field name in its message if the id is missing
        // or of the wrong type, so the inflated layout must contain all eight views.
        target.mViewFlipper = Utils.findRequiredViewAsType(source, com.ralvevex.app4362.R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);

        Context ctx = source.getContext();
        Resources res = ctx.getResources();
        // The title is read through the source view's context, so it follows that context's
        // current resource configuration.
        target.mTitle = res.getString(com.ralvevex.app4362.R.string.YOUR_PURCHASE_TITLE);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyPurchaseInfoFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // mTitle is a String, not a view, and keeps its value after unbinding.
        target.mToolbar = null;
        target.mPurchaseId = null;
        target.mPurchaseDate = null;
        target.mRecycler = null;
        target.mTotalPrice = null;
        target.mShippingPrice = null;
        target.mDiscountAmount = null;
        target.mViewFlipper = null;
    }
}
