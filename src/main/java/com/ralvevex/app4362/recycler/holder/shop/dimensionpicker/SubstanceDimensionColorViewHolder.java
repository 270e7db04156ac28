/*
 * Shows one color option of a product dimension as a filled circle, reading the option's value as
 * a hex color string. The constructor binds the image view and two circle drawables, and bind
 * picks one drawable for each option.
 */
package com.ralvevex.app4362.recycler.holder.shop.dimensionpicker;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.shop.productdetails.Option;
import com.ralvevex.app4362.util.ColorFilterHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubstanceDimensionColorViewHolder extends BaseDimensionViewHolder {

    /**
     * Compared without regard to case, so "#FFFFFF" matches too.
     */
    private static final String WHITE_COLOR = "#ffffff";

    @BindView(R.id.dimension_color_iv) CircleImageView mDimensionColorIv;

    @BindDrawable(R.drawable.background_circular_normal_for_white) Drawable mCircularWhiteBackgroundDrawable;
    @BindDrawable(R.drawable.background_circular_normal) Drawable mCircularBackgroundDrawable;

    public SubstanceDimensionColorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Option model, boolean isSelected) {
        String colorHex = model.getValue();
        if (colorHex.equalsIgnoreCase(WHITE_COLOR)) {
            mDimensionColorIv.setImageDrawable(mCircularWhiteBackgroundDrawable);
        } else {
            ColorFilterHelper.colorifyDrawable(mCircularBackgroundDrawable, Color.parseColor(colorHex));
            mDimensionColorIv.setImageDrawable(mCircularBackgroundDrawable);
        }
    }
}
