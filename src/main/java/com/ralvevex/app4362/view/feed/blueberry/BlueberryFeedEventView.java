/*
 * Blueberry-styled event card. It supplies its layout and placeholder drawable and restyles the
 * details button in the brand color. It also keeps references to the time and place labels of the
 * inflated view, so the event's time and place strings can later be written into them.
 */
package com.ralvevex.app4362.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.feed.BaseFeedEventView;

public class BlueberryFeedEventView extends BaseFeedEventView {

    /**
     * Both fields are filled by onViewInflated and read by initTimeAndPlace. Inflation must
     * therefore come first, or setText throws a NullPointerException.
     */
    private TextView mTimeView;
    private TextView mPlaceView;

    public BlueberryFeedEventView(Context context) {
        super(context);
    }

    public BlueberryFeedEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryFeedEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_event_blueberry_layout;
    }

    @Override
    protected void initDetailsButton(TextView detailsButton) {
        // This is the same bordered brand-color styling used for the other Blueberry action
        // buttons.
        int brandColor = mMenuController.getBrandColor();
        detailsButton.setBackground(ButtonStyleFactoryKt.borderedButtonBg(detailsButton.getResources(), brandColor));
        detailsButton.setTextColor(ButtonStyleFactoryKt.borderedButtonTextColor(brandColor));
    }

    @Override
    protected void onViewInflated(View inflated) {
        mTimeView = (TextView) inflated.findViewById(R.id.time);
        mPlaceView = (TextView) inflated.findViewById(R.id.place);
    }

    @Override
    protected void initTimeAndPlace(String time, String place) {
        mTimeView.setText(time);
        mPlaceView.setText(place);
    }

    @Override
    protected int getPlaceholderId() {
        return R.drawable.ic_blueberry_placeholder;
    }
}
