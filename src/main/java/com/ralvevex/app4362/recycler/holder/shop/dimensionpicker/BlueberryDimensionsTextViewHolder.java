/*
 * Shows one option as a row with its name, its value as text, and a divider that can be hidden;
 * ButterKnife fills the views in the constructor.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.util.Utils;

public class BlueberryDimensionsTextViewHolder extends BaseDimensionViewHolder {

    @BindView(R.id.dimension_title_tv)
    TextView mDimensionTitleTv;
    @BindView(R.id.dimension_value_tv)
    TextView mDimensionValueTv;
    @BindView(R.id.item_divider)
    View mItemDivider;

    public BlueberryDimensionsTextViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    @Override
    public void bind(Option option, boolean hideDivider) {
        mDimensionTitleTv.setText(option.getName());

        String value = option.getValue();
        // Only non-empty values are written. An empty value clears the text the view already
        // shows.
        if (!Utils.isEmpty(value)) {
            mDimensionValueTv.setText(value);
        } else {
            mDimensionValueTv.setText("");
        }

        // The divider is set both ways on every bind, because a recycled row may still carry the
        // state of its previous position.
        mItemDivider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
    }

}
