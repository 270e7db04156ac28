/*
 * Fills a DialogPickerSubstanceTextViewHolder's root view and text view by id when
 * ButterKnife.bind runs in its constructor, and releases both on unbind.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class DialogPickerSubstanceTextViewHolder_ViewBinding implements Unbinder {

    private DialogPickerSubstanceTextViewHolder target;

    @UiThread
    public DialogPickerSubstanceTextViewHolder_ViewBinding(DialogPickerSubstanceTextViewHolder target,
                                                           View source) {
        this.target = target;

        // Both ids must be present in the row layout, and the text view must be a TextView.
        target.mRootView = Utils.findRequiredView(source, R.id.item_substance_dimension_text_root, "field 'mRootView'");
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.dimensions_text, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPickerSubstanceTextViewHolder target = this.target;
        // Fails on a second call, since target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTextView = null;
    }

}
