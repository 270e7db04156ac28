/*
 * Binds the color holder's fields. It finds the required circle image view in the item view and
 * loads both circle drawables from the item view's context. unbind later clears the view
 * reference.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubstanceDimensionColorViewHolder_ViewBinding implements Unbinder {

    private SubstanceDimensionColorViewHolder target;

    @UiThread
    public SubstanceDimensionColorViewHolder_ViewBinding(SubstanceDimensionColorViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a CircleImageView;
        // the quoted string names the field in that error.
        target.mDimensionColorIv = Utils.findRequiredViewAsType(source, R.id.dimension_color_iv, "field 'mDimensionColorIv'", CircleImageView.class);

        Context context = source.getContext();
        target.mCircularWhiteBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal_for_white);
        target.mCircularBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubstanceDimensionColorViewHolder target = this.target;
        // A second unbind fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view field is cleared; both drawable fields keep their values.
        target.mDimensionColorIv = null;
    }
}
