/*
 * Binds the text holder's single text view, which the item layout must hold as a TextView under
 * the dimension value id.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class SubstanceDimensionTextViewHolder_ViewBinding implements Unbinder {

    private SubstanceDimensionTextViewHolder target;

    @UiThread
    public SubstanceDimensionTextViewHolder_ViewBinding(SubstanceDimensionTextViewHolder target, View source) {
        this.target = target;

        target.mDimensionValueTv = Utils.findRequiredViewAsType(source, R.id.dimension_value_tv, "field 'mDimensionValueTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubstanceDimensionTextViewHolder target = this.target;
        // The first unbind sets target to null, so any later call throws IllegalStateException
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDimensionValueTv = null;
    }
}
