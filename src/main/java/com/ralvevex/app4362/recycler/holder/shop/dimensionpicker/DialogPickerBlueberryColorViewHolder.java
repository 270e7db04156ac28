/*
 * Shows one option in the picker dialog as a color swatch. ProductDimensionsHelper sets the
 * swatch's look from the option's picker value state and color value. A tap passes the option and
 * its current selection to the dimension listener.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.recycler.adapter.shop.dimensionpicker.OptionRecyclerAdapter;
import com.ralvevex.app4362.util.ProductDimensionsHelper;

public class DialogPickerBlueberryColorViewHolder extends BaseDialogPickerViewHolder {

    @BindView(R.id.dimension_color)
    ImageView mColorIv;

    @BindDrawable(R.drawable.background_circular_normal)
    Drawable mNormalCircularDrawable;
    @BindDrawable(R.drawable.background_circular_selected)
    Drawable mSelectedCircularDrawable;

    @BindDrawable(R.drawable.background_circular_normal_for_white)
    Drawable mNormalWhiteCircularDrawable;
    @BindDrawable(R.drawable.background_circular_selected_for_white)
    Drawable mSelectedWhiteCircularDrawable;
    @BindDrawable(R.drawable.background_circular_disable_for_white)
    Drawable mDisableWhiteCircularDrawable;

    public DialogPickerBlueberryColorViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    @Override
    public void bind(Option option, OptionRecyclerAdapter.OnDimensionClickedListener listener) {
        // The lambda captures this option, so each rebind replaces the click listener and a
        // recycled swatch never reports an old option. The selection is worked out at tap time,
        // not at bind time.
        mColorIv.setOnClickListener(view -> listener.onDimensionClicked(option, isSelected(option)));

        ProductDimensionsHelper.setColorValueState(option.getPickerValueState(), mColorIv, option.getValue());
    }

    private boolean isSelected(Option option) {
        // Selected means a picker value state of exactly 0.
        return option.getPickerValueState() == 0;
    }

}
