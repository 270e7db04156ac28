/*
 * Builds a vertical, centred column in code: a square logo sized from LOGO_DP above a centred
 * message padded by SPACING_DP. The logo comes from a drawable resource or from a file loaded
 * through ImageDownloader. showBrand and showEmptySearchResults share the one TextView: the search
 * state overwrites the message, and mTextRes remembers the message given to setText so showBrand
 * can put it back.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.util.MeasureUtils;

import java.io.File;

/**
 * Empty-state of a shop screen: the brand logo above a message ("coming soon"), or, after a
 * search found nothing, only a "no results" message.
 */
public class BrandPlaceholderView extends LinearLayout {

    private static final float LOGO_DP = 120;
    private static final float SPACING_DP = 16;

    private final ImageView mLogoView;
    private final TextView mTextView;
    /**
     * 0 until setText is called; showBrand then leaves the current text as it is.
     */
    @StringRes private int mTextRes;

    public BrandPlaceholderView(Context context) {
        this(context, null);
    }

    public BrandPlaceholderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // dp sizes are converted once here, with the display density at construction.
        int logoSize = MeasureUtils.dp2px(getResources(), LOGO_DP);
        int spacing = MeasureUtils.dp2px(getResources(), SPACING_DP);
        mLogoView = new ImageView(context);
        mLogoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mLogoView, new LayoutParams(logoSize, logoSize));
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setPadding(spacing, spacing, spacing, spacing);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setColor(@ColorInt int color) {
        mTextView.setTextColor(color);
    }

    /** The message shown with the logo. */
    public void setText(@StringRes int textRes) {
        mTextRes = textRes;
        mTextView.setText(textRes);
    }

    public void setImageResource(@DrawableRes int drawableRes) {
        mLogoView.setImageResource(drawableRes);
    }

    /**
     * Same effect as setImageResource.
     */
    public void setLogoDrawable(@DrawableRes int drawableRes) {
        mLogoView.setImageResource(drawableRes);
    }

    public void setLogoFile(File logoFile, ImageDownloader imageDownloader) {
        // image_placeholder_white is handed to the downloader along with the logo view.
        imageDownloader.downloadArtyGeekImage(logoFile, R.drawable.image_placeholder_white, mLogoView);
    }

    public void showBrand() {
        mLogoView.setVisibility(View.VISIBLE);
        if (mTextRes != 0) mTextView.setText(mTextRes);
        setVisibility(View.VISIBLE);
    }

    public void showEmptySearchResults() {
        // Only the logo is hidden; showBrand makes it visible again.
        mLogoView.setVisibility(View.GONE);
        mTextView.setText(R.string.NO_SEARCH_RESULTS);
        setVisibility(View.VISIBLE);
    }
}
