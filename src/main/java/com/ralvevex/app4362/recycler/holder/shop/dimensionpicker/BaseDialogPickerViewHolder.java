/*
 * Abstract base for option cells in the picker dialog: each subclass binds one Option and routes
 * taps on it to the listener given at bind time.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;

public abstract class BaseDialogPickerViewHolder extends RecyclerView.ViewHolder {

    public BaseDialogPickerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called on every bind of a position, so the listener is attached again each time.
     */
    public abstract void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener listener);

}
