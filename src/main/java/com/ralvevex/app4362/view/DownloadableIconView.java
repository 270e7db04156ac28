/*
 * Shows install state through only two things: the icon's alpha and the visibility of a centred
 * indeterminate spinner drawn over it. setIsDownloaded hides the spinner and sets the alpha to
 * full or faded. startDownloading only shows the spinner. cancelDownloading returns to the faded
 * look. completeDownloading hides the spinner and animates the alpha up to 1.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * An app icon that shows its install state: greyed out while not installed, a spinner over it
 * while downloading, full colour once installed.
 */
public class DownloadableIconView extends FrameLayout {

    /**
     * The icon's alpha while not installed; the icon stays visible but faded.
     */
    private static final float NOT_INSTALLED_ALPHA = 0.4f;

    private final ImageView mIconView;
    private final ProgressBar mProgressBar;

    public DownloadableIconView(Context context) {
        this(context, null);
    }

    public DownloadableIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mIconView = new ImageView(context);
        mIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.GONE);
        // Added after the icon, so the spinner is drawn on top of it.
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Callers load the app image into this view directly.
     */
    public ImageView iconView() {
        return mIconView;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        mProgressBar.setVisibility(View.GONE);
        mIconView.setAlpha(isDownloaded ? 1f : NOT_INSTALLED_ALPHA);
    }

    public void startDownloading() {
        // Alpha is left unchanged, so a not-installed icon stays faded under the spinner.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void cancelDownloading() {
        setIsDownloaded(false);
    }

    /** Fades the icon in to full colour, then runs onCompleted. */
    public void completeDownloading(Runnable onCompleted) {
        mProgressBar.setVisibility(View.GONE);
        // withEndAction runs onCompleted only if the fade ends normally; a cancelled animation
        // skips it.
        mIconView.animate().alpha(1f).withEndAction(onCompleted).start();
    }
}
