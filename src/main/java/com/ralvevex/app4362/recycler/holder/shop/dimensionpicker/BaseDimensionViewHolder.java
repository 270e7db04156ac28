/*
 * Abstract base for read-only option rows: subclasses show one Option and hide their divider when
 * asked, with no click handling.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app4362.model.shop.productdetails.Option;

public abstract class BaseDimensionViewHolder extends RecyclerView.ViewHolder {

    public BaseDimensionViewHolder(View view) {
        super(view);
    }

    public abstract void bind(Option option, boolean hideDivider);

}
