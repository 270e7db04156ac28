/*
 * Blueberry-styled product card. It returns its own layout and placeholder drawable and restyles
 * the buy button as a bordered button in the brand color taken from the inherited menu controller.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.feed.BaseFeedProductView;

public class BlueberryFeedProductView extends BaseFeedProductView {

    public BlueberryFeedProductView(Context context) {
        super(context);
    }

    public BlueberryFeedProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_product_blueberry_layout;
    }

    @Override
    protected void initBuyButton(TextView buyButton) {
        // The button's own Resources are passed to the background factory. The same brand color
        // feeds both the background and the text color, so they stay consistent.
        int brandColor = mMenuController.getBrandColor();
        buyButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(buyButton.getResources(), brandColor));
        buyButton.setTextColor(ButtonStyleFactoryKt.borderedButtonTextColor(brandColor));
    }

    @Override
    protected int getPlaceholderId() {
        return R.drawable.ic_blueberry_placeholder;
    }
}
