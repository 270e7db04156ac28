/*
 * A scrollable placeholder that switches between three states: a message, a loading spinner and an
 * empty search result panel. Each show method makes exactly one of the three visible and hides the
 * other two.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import timber.log.Timber;

public class PlaceholderView extends ScrollView {

    private CircularProgressView mProgressBar;
    private TextView mTextView;
    private LinearLayout mEmptySearchResults;

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaceholderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        Timber.d("init");
        View mainView = inflate(getContext(), R.layout.placeholder_layout, this);
        // The progress bar is looked up by an id from the com.google.android.gms R class, not the
        // app's own R.
        mProgressBar = (CircularProgressView) mainView.findViewById(com.google.android.gms.R.id.progressBar);
        mTextView = (TextView) mainView.findViewById(R.id.no_items_holder);
        mEmptySearchResults = (LinearLayout) mainView.findViewById(R.id.content_no_results);
        // Fill-viewport stretches the inflated content to at least the scroll view's height, so
        // the placeholders fill the area even when their content is short.
        setFillViewport(true);
    }

    public void setColor(int color) {
        mProgressBar.setColor(color);
    }

    public void showText() {
        mTextView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mEmptySearchResults.setVisibility(GONE);
    }

    public void showLoading() {
        mTextView.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mEmptySearchResults.setVisibility(GONE);
    }

    public void showEmptySearchResults() {
        mTextView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mEmptySearchResults.setVisibility(VISIBLE);
    }
}
