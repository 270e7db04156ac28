/*
 * Fills a DialogPickerBlueberryColorViewHolder when ButterKnife.bind runs in its constructor. The
 * swatch image view is looked up by id, and five circular drawables are loaded from the row's
 * context.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class DialogPickerBlueberryColorViewHolder_ViewBinding implements Unbinder {

    private DialogPickerBlueberryColorViewHolder target;

    @UiThread
    public DialogPickerBlueberryColorViewHolder_ViewBinding(DialogPickerBlueberryColorViewHolder target, View source) {
        this.target = target;

        // The swatch must exist in the row layout as an ImageView; if it does not, the quoted
        // field name labels the error.
        target.mColorIv = Utils.findRequiredViewAsType(source, R.id.dimension_color, "field 'mColorIv'", ImageView.class);

        Context context = source.getContext();
        target.mNormalCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal);
        target.mSelectedCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_selected);
        target.mNormalWhiteCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal_for_white);
        target.mSelectedWhiteCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_selected_for_white);
        target.mDisableWhiteCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_disable_for_white);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind releases only the swatch view, and the drawables stay on the holder. Calling
        // unbind twice throws, because target is cleared first.
        DialogPickerBlueberryColorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mColorIv = null;
    }

}
