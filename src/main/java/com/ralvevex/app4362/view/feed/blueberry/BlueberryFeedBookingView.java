/*
 * Blueberry-styled booking card for the feed. It supplies its own layout and restyles the book-now
 * button as a bordered button in the brand color read from the inherited menu controller. All
 * other behaviour stays with the base booking view.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.feed.BaseFeedBookingView;

public class BlueberryFeedBookingView extends BaseFeedBookingView {

    public BlueberryFeedBookingView(Context context) {
        super(context);
    }

    public BlueberryFeedBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_booking_blueberry_layout;
    }

    @Override
    protected void initBookNowButton(TextView bookNowButton) {
        // Background and text color are both built from this one brand color, so the border and
        // the label always match.
        int brandColor = mMenuController.getBrandColor();
        bookNowButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(bookNowButton.getResources(), brandColor));
        bookNowButton.setTextColor(ButtonStyleFactoryKt.borderedButtonTextColor(brandColor));
    }
}
