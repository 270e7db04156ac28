/*
 * Substance-styled event card for the feed, built on the base event view. onViewInflated caches
 * the combined time-and-place label from the view it is given, and initTimeAndPlace later writes
 * into that label, so that hook must have run first. The details button gets a brand-gradient
 * background, and missing images use the substance placeholder drawable.
 */
package com.ralvevex.app4362.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.view.feed.BaseFeedEventView;

public class SubstanceFeedEventView extends BaseFeedEventView {
    /**
     * Single label that holds both time and place; null until onViewInflated assigns it.
     */
    private TextView mTimePlaceView;

    public SubstanceFeedEventView(Context context) {
        super(context);
    }

    public SubstanceFeedEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubstanceFeedEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initDetailsButton(TextView detailsButton) {
        detailsButton.setBackground(ButtonStyleFactoryKt.substanceButtonBg(detailsButton.getResources(), mMenuController.getBrandGradient()));
    }

    @Override
    protected void onViewInflated(View view) {
        mTimePlaceView = (TextView) view.findViewById(R.id.event_time_place);
    }

    @Override
    protected void initTimeAndPlace(String time, String place) {
        // Joins the two parts with a comma and a space, so "19:00" and "Hall A" give "19:00, Hall
        // A". A null part shows as the text "null".
        mTimePlaceView.setText(time + ", " + place);
    }

    @Override
    protected int getPlaceholderId() {
        return R.drawable.ic_substance_placeholder;
    }

    @Override
    protected int layoutId() {
        return R.layout.feed_event_substance_layout;
    }
}
