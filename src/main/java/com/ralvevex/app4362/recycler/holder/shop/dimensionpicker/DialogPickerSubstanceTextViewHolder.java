/*
 * Shows one option in the picker dialog as text inside a root view. ProductDimensionsHelper styles
 * the root and the text from the picker value state and the brand color set at construction. A tap
 * on the text calls the listener with the option and whether its state is 0.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app4362.util.ProductDimensionsHelper;

public class DialogPickerSubstanceTextViewHolder extends BaseDialogPickerViewHolder {

    @BindView(R.id.item_substance_dimension_text_root)
    View mRootView;
    @BindView(R.id.dimensions_text)
    TextView mTextView;

    private int mBrandColor;

    public DialogPickerSubstanceTextViewHolder(View root, int brandColor) {
        super(root);
        ButterKnife.bind(this, root);
        mBrandColor = brandColor;
    }

    @Override
    public void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener listener) {
        // The selection flag is read from the option when tapped, not fixed at bind time.
        mTextView.setOnClickListener(view -> listener.onDimensionClicked(option, isSelected(option)));

        mTextView.setText(option.getValue());
        ProductDimensionsHelper.setSubstanceTextValueState(mRootView,
                mTextView, option.getPickerValueState(), mBrandColor);
    }

    private boolean isSelected(Option option) {
        return option.getPickerValueState() == 0;
    }

}
