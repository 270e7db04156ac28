/*
 * Shows one option as two texts, its name and its value, with no conversion.
 */
package com.ralvevex.app4362.recycler.holder.shop.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;

public class ItemSubstanceTextOptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.option_name_tv)
    TextView mOptionNameTv;
    @BindView(R.id.option_value_tv)
    TextView mOptionValueTv;

    public ItemSubstanceTextOptionViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(Option option) {
        mOptionNameTv.setText(option.getName());
        mOptionValueTv.setText(option.getValue());
    }
}
