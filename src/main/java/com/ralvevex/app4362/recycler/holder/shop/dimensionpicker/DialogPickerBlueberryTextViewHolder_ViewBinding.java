/*
 * Fills a DialogPickerBlueberryTextViewHolder when ButterKnife.bind runs in its constructor. It
 * looks up the text view by id and loads one circular drawable from the row's context; unbind
 * drops the text view.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class DialogPickerBlueberryTextViewHolder_ViewBinding implements Unbinder {

    private DialogPickerBlueberryTextViewHolder target;

    @UiThread
    public DialogPickerBlueberryTextViewHolder_ViewBinding(DialogPickerBlueberryTextViewHolder target,
                                                           View source) {
        this.target = target;

        // The id must name a TextView in the row layout.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.dimensions_text, "field 'mTextView'", TextView.class);

        target.mNormalCircularDrawable = ContextCompat.getDrawable(source.getContext(), R.drawable.background_circular_normal);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPickerBlueberryTextViewHolder target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
    }

}
