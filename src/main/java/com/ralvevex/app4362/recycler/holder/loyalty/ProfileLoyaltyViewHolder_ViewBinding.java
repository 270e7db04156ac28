/*
 * Implements ButterKnife's Unbinder for ProfileLoyaltyViewHolder. The constructor looks up the
 * description and value TextViews by id and stores them on the holder, and unbind() nulls them
 * again. No click listeners are registered, so only the fields need clearing.
 */
package com.ralvevex.app4362.recycler.holder.loyalty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class ProfileLoyaltyViewHolder_ViewBinding implements Unbinder {

    private ProfileLoyaltyViewHolder target;

    @UiThread
    public ProfileLoyaltyViewHolder_ViewBinding(ProfileLoyaltyViewHolder target, View source) {
        this.target = target;

        // The lookup throws if either id is absent from the row or is not a TextView.
        target.mLoyaltyDescriptionView = Utils.findRequiredViewAsType(source, R.id.loyalty_description, "field 'mLoyaltyDescriptionView'", TextView.class);
        target.mLoyaltyValueView = Utils.findRequiredViewAsType(source, R.id.loyalty_value, "field 'mLoyaltyValueView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProfileLoyaltyViewHolder target = this.target;
        // Guards against a second unbind(), since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoyaltyDescriptionView = null;
        target.mLoyaltyValueView = null;
    }
}
