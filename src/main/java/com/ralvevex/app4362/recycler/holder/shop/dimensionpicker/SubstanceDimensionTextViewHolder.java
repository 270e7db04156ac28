/*
 * Shows a dimension option as plain text. The constructor binds the text view, and bind writes the
 * option's value into it without using the selected flag.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;

public class SubstanceDimensionTextViewHolder extends BaseDimensionViewHolder {

    @BindView(R.id.dimension_value_tv) TextView mDimensionValueTv;

    public SubstanceDimensionTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Option model, boolean isSelected) {
        mDimensionValueTv.setText(model.getValue());
    }
}
