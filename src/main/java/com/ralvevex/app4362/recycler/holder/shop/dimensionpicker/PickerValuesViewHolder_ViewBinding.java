/*
 * Fills a PickerValuesViewHolder's TitleListView by id when ButterKnife.bind runs in its
 * constructor, and clears it on unbind.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.view.TitleListView;

public class PickerValuesViewHolder_ViewBinding implements Unbinder {

    private PickerValuesViewHolder target;

    @UiThread
    public PickerValuesViewHolder_ViewBinding(PickerValuesViewHolder target, View source) {
        this.target = target;

        // The picker_item view must be a TitleListView, or the lookup fails.
        target.mTitleListView = Utils.findRequiredViewAsType(source, R.id.picker_item, "field 'mTitleListView'", TitleListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickerValuesViewHolder target = this.target;
        // Throws if an earlier unbind already cleared the bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleListView = null;
    }

}
