/*
 * Fills a DialogPickerSubstanceColorViewHolder's root view and swatch by id when ButterKnife.bind
 * runs in its constructor, and clears both on unbind.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class DialogPickerSubstanceColorViewHolder_ViewBinding implements Unbinder {

    private DialogPickerSubstanceColorViewHolder target;

    @UiThread
    public DialogPickerSubstanceColorViewHolder_ViewBinding(DialogPickerSubstanceColorViewHolder target,
                                                            View source) {
        this.target = target;

        // The root is taken as a plain View, and only the swatch is type-checked as an ImageView.
        target.mRootView = Utils.findRequiredView(source, R.id.item_substance_dimension_color_root, "field 'mRootView'");
        target.mColorIv = Utils.findRequiredViewAsType(source, R.id.dimension_color, "field 'mColorIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPickerSubstanceColorViewHolder target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mColorIv = null;
    }

}
