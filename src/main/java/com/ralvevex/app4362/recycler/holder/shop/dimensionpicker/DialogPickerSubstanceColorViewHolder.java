/*
 * Shows one option in the picker dialog as a color swatch inside a root view.
 * ProductDimensionsHelper styles both from the picker value state, the brand color and the color
 * value. Tapping the swatch, not the root, calls the listener with the option and its selection.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app4362.util.ProductDimensionsHelper;

public class DialogPickerSubstanceColorViewHolder extends BaseDialogPickerViewHolder {

    @BindView(R.id.item_substance_dimension_color_root)
    View mRootView;
    @BindView(R.id.dimension_color)
    ImageView mColorIv;
    
    private int mBrandColor;

    public DialogPickerSubstanceColorViewHolder(View root, int brandColor) {
        super(root);
        ButterKnife.bind(this, root);
        mBrandColor = brandColor;
    }

    @Override
    public void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener listener) {
        // Rebinding replaces the listener, so the listener always carries the option now at this
        // position.
        mColorIv.setOnClickListener(view -> listener.onDimensionClicked(option, isSelected(option)));

        ProductDimensionsHelper.setSubstanceColorValueState(option.getPickerValueState(),
                mBrandColor, mRootView, mColorIv, option.getValue());
    }

    private boolean isSelected(Option option) {
        return option.getPickerValueState() == 0;
    }

}
