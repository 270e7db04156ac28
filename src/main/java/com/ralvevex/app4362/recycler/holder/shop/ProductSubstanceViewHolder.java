/*
 * Reuses all of ProductBlueberryViewHolder's binding and clicks and overrides only the two icon
 * factories, which bind chooses between by the product's wished flag.
 */
package com.ralvevex.app4362.recycler.holder.shop;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;

/**
 * The Substance product row: the Blueberry row with Substance's wish icons.
 */
public class ProductSubstanceViewHolder extends ProductBlueberryViewHolder {

    public ProductSubstanceViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    protected Drawable wishIcon() {
        return ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_wishlist_substance);
    }

    @Override
    protected Drawable wishPressedIcon() {
        // Unlike the base pressed icon, this one is not passed to colorifyDrawable, so the
        // drawable's own colors show.
        return ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_wishlist_substance_pressed);
    }
}
