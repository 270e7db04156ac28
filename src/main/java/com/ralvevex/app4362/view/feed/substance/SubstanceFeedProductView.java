/*
 * Substance-styled product card for the feed, built on the base product view. This subclass
 * changes only three things: the buy button gets a background built from the brand gradient,
 * missing images show the substance placeholder drawable, and the card uses its own layout
 * resource.
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.feed.BaseFeedProductView;

public class SubstanceFeedProductView extends BaseFeedProductView {

    public SubstanceFeedProductView(Context context) {
        super(context);
    }

    public SubstanceFeedProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initBuyButton(TextView buyButton) {
        // Reads the brand gradient from the inherited mMenuController, which must be non-null when
        // this hook runs.
        buyButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(buyButton.getResources(), mMenuController.getBrandGradient()));
    }

    @Override
    protected int getPlaceholderId() {
        return R.drawable.ic_substance_placeholder;
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_product_substance_layout;
    }
}
