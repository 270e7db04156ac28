/*
 * Attaches a MyPurchaseInfoIngredientViewHolder to its row. The constructor finds the image view
 * and three text views by id in source and stores them in the holder's fields. unbind sets those
 * fields to null. The target is cleared first, so calling unbind twice throws
 * IllegalStateException.
 */
package com.ralvevex.app4362.recycler.holder.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class MyPurchaseInfoIngredientViewHolder_ViewBinding implements Unbinder {
    private MyPurchaseInfoIngredientViewHolder target;

    @UiThread
    public MyPurchaseInfoIngredientViewHolder_ViewBinding(MyPurchaseInfoIngredientViewHolder target, View source) {
        this.target = target;

        // The image is bound as a plain ImageView, matching the field type. A view with this id
        // that is not an ImageView makes the lookup fail.
        target.mIngredientImage = Utils.findRequiredViewAsType(source, R.id.ingredient_image, "field 'mIngredientImage'", ImageView.class);
        target.mIngredientTitle = Utils.findRequiredViewAsType(source, R.id.ingredient_title, "field 'mIngredientTitle'", TextView.class);
        target.mIngredientPrice = Utils.findRequiredViewAsType(source, R.id.ingredient_price, "field 'mIngredientPrice'", TextView.class);
        target.mIngredientsAmount = Utils.findRequiredViewAsType(source, R.id.ingredients_amount, "field 'mIngredientsAmount'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        MyPurchaseInfoIngredientViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIngredientImage = null;
        target.mIngredientTitle = null;
        target.mIngredientPrice = null;
        target.mIngredientsAmount = null;
    }
}
