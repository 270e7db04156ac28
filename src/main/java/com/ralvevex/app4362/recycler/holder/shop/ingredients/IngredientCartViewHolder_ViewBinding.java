/*
 * Binds the cart component holder's photo, title and price views from the item view, and reads the
 * FREE string from the context's resources into the holder.
 */
package com.ralvevex.app4362.recycler.holder.shop.ingredients;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class IngredientCartViewHolder_ViewBinding implements Unbinder {

    private IngredientCartViewHolder target;

    @UiThread
    public IngredientCartViewHolder_ViewBinding(IngredientCartViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view there has another
        // type.
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.subproduct_photo, "field 'mPhotoView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.subproduct_title, "field 'mTitleView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.subproduct_price, "field 'mPriceView'", TextView.class);

        Context context = source.getContext();
        target.mStrFree = context.getResources().getString(R.string.FREE);
    }

    @CallSuper
    @Override
    public void unbind() {
        IngredientCartViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any repeated unbind throw IllegalStateException; only the
        // three view fields are cleared, not the string.
        this.target = null;

        target.mPhotoView = null;
        target.mTitleView = null;
        target.mPriceView = null;
    }
}
