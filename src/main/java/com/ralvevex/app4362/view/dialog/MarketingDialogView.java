/*
 * Builds the content of a marketing dialog: a padded vertical column holding the inflated message
 * layout, then a positive and a negative button. Each button is inflated from its own layout and
 * its background fill is recoloured. The brand colour is taken in the constructor because init()
 * needs it while building the positive button. Message text, button labels and click listeners
 * come later through the setters, which BaseMarketingDialog calls after the dialog is shown.
 */
package com.ralvevex.app4362.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;

import timber.log.Timber;

public class MarketingDialogView extends LinearLayout {

    /**
     * Despite the name, this padding is applied to all four edges; it is converted to pixels for
     * the current screen density.
     */
    private static final int SIDE_PADDING_DP = 15;

    private TextView mMessageView;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private final int mBrandColor;

    public MarketingDialogView(Context context, int brandColor) {
        super(context);
        // Must be assigned before init(), since init() passes it to the positive button.
        mBrandColor = brandColor;
        init();
    }

    private void init() {
        Timber.d("init");
        setOrientation(VERTICAL);
        int paddingPx = dp2px(SIDE_PADDING_DP);
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        // With this view as the root, the layout is attached to it and the return value is this
        // LinearLayout itself, so findViewById searches the whole tree. The layout's children are
        // added first, which puts the message above the two buttons added below.
        ViewGroup container = (ViewGroup) inflate(getContext(), R.layout.marketing_dialog_layout, this);
        mMessageView = (TextView) container.findViewById(R.id.message);

        mPositiveButton = createMarketingDialogPositiveButton(getContext(), this, mBrandColor);
        addView(mPositiveButton);
        mNegativeButton = createMarketingDialogNegativeButton(getContext(), this);
        addView(mNegativeButton);
    }

    private TextView createMarketingDialogPositiveButton(Context context, ViewGroup container, int brandColor) {
        return createMarketingDialogButton(context, container, brandColor,
                R.layout.content_marketing_dialog_positive_button);
    }

    private TextView createMarketingDialogNegativeButton(Context context, ViewGroup container) {
        // The negative button uses a fixed fill colour instead of the brand colour.
        return createMarketingDialogButton(context, container, Color.parseColor("#f6f6f6"),
                R.layout.content_marketing_dialog_negative_button);
    }

    private TextView createMarketingDialogButton(Context context, ViewGroup container, int brandColor,
                                                 @LayoutRes int buttonLayoutId) {

        // The button is inflated with attachToRoot false, so the parent's layout params apply but
        // the caller adds it. The casts require the layout root to be a TextView with a
        // GradientDrawable background; otherwise a ClassCastException is thrown.
        TextView button = (TextView) LayoutInflater.from(context).inflate(buttonLayoutId, container, false);
        GradientDrawable backgroundDrawable = (GradientDrawable) button.getBackground();
        backgroundDrawable.setColor(brandColor);
        // A zero-width stroke removes any border, so only the fill colour shows.
        backgroundDrawable.setStroke(0 , 0);
        return button;
    }

    /**
     * These setters rely on the views created in init(), so they only work after construction.
     */
    public void setMessage(@StringRes int messageId) {
        mMessageView.setText(messageId);
    }

    public void setPositiveButton(@StringRes int positiveButtonId, View.OnClickListener listener) {
        mPositiveButton.setText(positiveButtonId);
        mPositiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(@StringRes int negativeButtonId, View.OnClickListener listener) {
        mNegativeButton.setText(negativeButtonId);
        mNegativeButton.setOnClickListener(listener);
    }

    /**
     * The result is rounded to the nearest pixel by adding 0.5 before the cast; for example, 15 dp
     * at density 1.5 gives 22.5 + 0.5 = 23 px.
     */
    private int dp2px(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
