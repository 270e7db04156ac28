/*
 * Shows one option as a row with its name, a circular color swatch taken from the option's value,
 * and a divider that can be hidden. ButterKnife fills the views and both swatch drawables when the
 * holder is built. Each bind then picks the swatch for that option.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.ColorHelper;

import timber.log.Timber;

public class BlueberryDimensionsColorViewHolder extends BaseDimensionViewHolder {

    /**
     * Matched case-insensitively, so "#FFFFFF" also gets the white swatch, but other spellings
     * such as "#fff" do not.
     */
    private static final String WHITE_COLOR = "#ffffff";

    @BindView(R.id.dimension_title_tv)
    TextView mDimensionTitleTv;
    @BindView(R.id.dimension_value_tv)
    ImageView mDimensionValueIv;
    @BindView(R.id.item_divider)
    View mItemDivider;

    @BindDrawable(R.drawable.background_circular_normal_for_white)
    Drawable mCircularWhiteBackgroundDrawable;

    @BindDrawable(R.drawable.background_circular_normal)
    Drawable mCircularBackgroundDrawable;

    public BlueberryDimensionsColorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Option option, boolean hideDivider) {
        mDimensionTitleTv.setText(option.getName());

        String colorString = option.getValue();

        // The value must not be null here. A white color gets its own drawable instead of a tinted
        // one.
        if (colorString.equalsIgnoreCase(WHITE_COLOR)) {
            mDimensionValueIv.setImageDrawable(mCircularWhiteBackgroundDrawable);
        } else {
            Timber.d("ColorTag%s", colorString);
            ColorFilterHelper.colorifyDrawable(mCircularBackgroundDrawable,
                    ColorHelper.parseColor(colorString));
            mDimensionValueIv.setImageDrawable(mCircularBackgroundDrawable);
        }

        mItemDivider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
    }

}
