/*
 * Fills a BlueberryDimensionsTextViewHolder's two text views and its divider by id when
 * ButterKnife.bind runs in that holder's constructor, and clears them again on unbind.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BlueberryDimensionsTextViewHolder_ViewBinding implements Unbinder {

    private BlueberryDimensionsTextViewHolder target;

    @UiThread
    public BlueberryDimensionsTextViewHolder_ViewBinding(BlueberryDimensionsTextViewHolder target,
                                                         View source) {
        this.target = target;

        // Both text fields are checked to be TextView, while the divider is taken as a plain View.
        target.mDimensionTitleTv = Utils.findRequiredViewAsType(source, R.id.dimension_title_tv, "field 'mDimensionTitleTv'", TextView.class);
        target.mDimensionValueTv = Utils.findRequiredViewAsType(source, R.id.dimension_value_tv, "field 'mDimensionValueTv'", TextView.class);
        target.mItemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'mItemDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BlueberryDimensionsTextViewHolder target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDimensionTitleTv = null;
        target.mDimensionValueTv = null;
        target.mItemDivider = null;
    }

}
