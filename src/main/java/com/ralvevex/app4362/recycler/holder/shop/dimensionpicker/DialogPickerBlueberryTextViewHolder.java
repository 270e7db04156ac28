/*
 * Shows one option in the picker dialog as a text chip. ProductDimensionsHelper styles the chip
 * from the option's picker value state and the brand color passed in at construction. A tap
 * reports the option, and whether it is selected, to the listener.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app4362.util.ProductDimensionsHelper;

public class DialogPickerBlueberryTextViewHolder extends BaseDialogPickerViewHolder {

    @BindView(R.id.dimensions_text)
    TextView mTextView;

    @BindDrawable(R.drawable.background_circular_normal)
    Drawable mNormalCircularDrawable;

    /**
     * Fixed for the holder's life and passed to each styling call.
     */
    private int mBrandColor;

    public DialogPickerBlueberryTextViewHolder(View root, int brandColor) {
        super(root);
        ButterKnife.bind(this, root);
        mBrandColor = brandColor;
    }

    @Override
    public void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener listener) {
        mTextView.setOnClickListener(view -> listener.onDimensionClicked(option, isSelected(option)));

        mTextView.setText(option.getValue());
        ProductDimensionsHelper.setTextValueState(option.getPickerValueState(), mTextView, mBrandColor);
    }

    /**
     * An option counts as selected only when its picker value state is 0, and this is checked when
     * the chip is tapped.
     */
    private boolean isSelected(Option option) {
        return option.getPickerValueState() == 0;
    }

}
