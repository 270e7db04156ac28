/*
 * Connects the info-product holder's view fields to the views in its row layout, and later
 * releases them. The constructor looks up each id in the given source view and assigns the result
 * to the holder's field. unbind nulls the same fields and may be called only once. Subclass
 * bindings chain to this constructor and to this unbind.
 */
package com.ralvevex.app4362.recycler.holder.history.purchase.purchaseinfoproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app4362.R;

public class BaseMyPurchaseInfoProductViewHolder_ViewBinding implements Unbinder {
    private BaseMyPurchaseInfoProductViewHolder target;

    @UiThread
    public BaseMyPurchaseInfoProductViewHolder_ViewBinding(BaseMyPurchaseInfoProductViewHolder target,
                                                                       View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the row or if the view has another type; the
        // quoted field name is used in that error text.
        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'",
                                                            ImageView.class);
        target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'",
                                                            TextView.class);
        target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'",
                                                            TextView.class);
        target.mIngredientsTitle = Utils.findRequiredViewAsType(source, R.id.ingredients_title, "field 'mIngredientsTitle'",
                                                                TextView.class);
        target.mIngredientRecycler = Utils.findRequiredViewAsType(source, R.id.ingredient_recycler, "field 'mIngredientRecycler'",
                                                                  RecyclerView.class);
        target.mProductsAmount = Utils.findRequiredViewAsType(source, R.id.products_amount, "field 'mProductsAmount'",
                                                              TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyPurchaseInfoProductViewHolder target = this.target;
        // A second unbind fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the controller and adapter held by the row stay set.
        target.mProductImage = null;
        target.mProductTitle = null;
        target.mProductPrice = null;
        target.mIngredientsTitle = null;
        target.mIngredientRecycler = null;
        target.mProductsAmount = null;
    }
}
