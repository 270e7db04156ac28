/*
 * Builds a vertically stacked, horizontally centred header from three views made in code: a square
 * round image, a bold white title, and a smaller white location line that starts hidden. Callers
 * reach the image through its getter and fill the text through the two setters. Only setLocation
 * changes the location line's visibility.
 */
package com.ralvevex.app4362.view.substance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.util.MeasureUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Header of a Substance profile or about screen: a round image, the title and, when there is one,
 * a location line, centred one above the other.
 */
public class SubstanceTitleLayout extends LinearLayout {

    private static final float IMAGE_DP = 88;
    private static final float SPACING_DP = 8;

    private final CircleImageView mImageView;
    private final TextView mTitleView;
    private final TextView mLocationView;

    public SubstanceTitleLayout(Context context) {
        this(context, null);
    }

    public SubstanceTitleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Both sizes come from MeasureUtils.dp2px with the dp constants. The spacing pads the
        // sides and top of each text line.
        int spacing = MeasureUtils.dp2px(getResources(), SPACING_DP);
        int imageSize = MeasureUtils.dp2px(getResources(), IMAGE_DP);

        mImageView = new CircleImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The children are added in the order image, title, location, so the vertical layout
        // stacks them that way.
        addView(mImageView, new LayoutParams(imageSize, imageSize));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(spacing, spacing, spacing, 0);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLocationView = new TextView(context);
        mLocationView.setTextColor(Color.WHITE);
        mLocationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLocationView.setGravity(Gravity.CENTER);
        // Half the spacing above the location (4 of 8 dp) keeps it nearer the title than the title
        // is to the image.
        mLocationView.setPadding(spacing, spacing / 2, spacing, 0);
        // The line stays hidden until setLocation gets non-empty text, so the header shows only
        // image and title.
        mLocationView.setVisibility(View.GONE);
        addView(mLocationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /** An empty location hides the line. */
    public void setLocation(String location) {
        mLocationView.setText(location);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the line with GONE,
        // which frees its space.
        mLocationView.setVisibility(TextUtils.isEmpty(location) ? View.GONE : View.VISIBLE);
    }
}
