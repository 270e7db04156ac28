/*
 * Fills a BlueberryDimensionsColorViewHolder's fields when ButterKnife.bind runs in its
 * constructor. Three views are looked up by id in the row, and two drawables are loaded from the
 * row's context. unbind releases the view references.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BlueberryDimensionsColorViewHolder_ViewBinding implements Unbinder {

    private BlueberryDimensionsColorViewHolder target;

    @UiThread
    public BlueberryDimensionsColorViewHolder_ViewBinding(BlueberryDimensionsColorViewHolder target,
                                                          View source) {
        this.target = target;

        // Each lookup is required, and the quoted field name is what the error names when the id
        // is missing from the layout.
        target.mDimensionTitleTv = Utils.findRequiredViewAsType(source, R.id.dimension_title_tv, "field 'mDimensionTitleTv'", TextView.class);
        target.mDimensionValueIv = Utils.findRequiredViewAsType(source, R.id.dimension_value_tv, "field 'mDimensionValueIv'", ImageView.class);
        target.mItemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'mItemDivider'");

        // Drawables are loaded through the view's context, so they resolve against its resources
        // and theme.
        Context context = source.getContext();
        target.mCircularWhiteBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal_for_white);
        target.mCircularBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlueberryDimensionsColorViewHolder target = this.target;
        // Clearing target first makes a second unbind call fail here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDimensionTitleTv = null;
        target.mDimensionValueIv = null;
        target.mItemDivider = null;
    }

}
