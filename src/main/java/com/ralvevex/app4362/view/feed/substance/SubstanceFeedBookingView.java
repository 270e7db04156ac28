/*
 * Substance-styled booking card for the feed. The inherited booking view provides the behaviour,
 * and this subclass only picks its layout resource and paints the book-now button. That button's
 * background comes from the brand gradient of the inherited mMenuController.
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.feed.BaseFeedBookingView;

public class SubstanceFeedBookingView extends BaseFeedBookingView {

    public SubstanceFeedBookingView(Context context) {
        super(context);
    }

    public SubstanceFeedBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initBookNowButton(TextView bookNowButton) {
        // Dereferences the inherited mMenuController, so that field must be non-null whenever this
        // hook runs.
        bookNowButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(bookNowButton.getResources(), mMenuController.getBrandGradient()));
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_booking_substance_layout;
    }
}
