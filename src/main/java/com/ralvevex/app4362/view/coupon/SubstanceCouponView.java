/*
 * Coupon view with the substance coupon layout. It adds a way to restyle the apply button from a
 * BrandGradient, while toggling, submission and verification feedback stay in BaseCouponView.
 */
package com.ralvevex.app4362.view.coupon;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.settings.BrandGradient;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;

public class SubstanceCouponView extends BaseCouponView {

    public SubstanceCouponView(Context context) {
        super(context);
    }

    public SubstanceCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getCouponLayout() {
        return R.layout.coupon_view_substance;
    }

    /**
     * Replaces the apply button's background with a stroke drawable built from the gradient,
     * overriding whatever background the layout set.
     */
    public void setApplyButtonColors(BrandGradient buttonColor) {
        mApplyCouponButton.setBackground(ButtonStyleFactoryKt.substanceButtonStrokeBg(getResources(), buttonColor));
    }
}
