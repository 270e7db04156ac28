/*
 * Coupon view with the blueberry coupon layout. It adds a way to restyle the apply button with a
 * single bordered color, leaving toggling, submission and verification feedback to BaseCouponView.
 */
package com.ralvevex.app4362.view.coupon;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;

public class BlueberryCouponView extends BaseCouponView {

    public BlueberryCouponView(Context context) {
        super(context);
    }

    public BlueberryCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getCouponLayout() {
        return R.layout.coupon_view_blueberry;
    }

    /**
     * Replaces the button's whole background with a bordered drawable built from this color,
     * discarding the layout's own background.
     */
    public void setApplyButtonColor(int color) {
        mApplyCouponButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(getResources(), color));
    }
}
