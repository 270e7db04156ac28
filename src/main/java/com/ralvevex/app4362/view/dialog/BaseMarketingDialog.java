/*
 * Shows a marketing prompt as an AlertDialog whose content is a MarketingDialogView, and passes
 * the user's answer to two abstract hooks that subclasses implement. The constructor only stores
 * the context, config, colour, log value and string ids; show() builds the view, creates and
 * displays the dialog, and only then attaches the button listeners, because they need the created
 * dialog to dismiss it. Cancelling the dialog counts as a decline, so pressing positive, pressing
 * negative or cancelling each runs one hook.
 */
package com.ralvevex.app4362.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.stat.MarketingPopupConfig;

import timber.log.Timber;

public abstract class BaseMarketingDialog {

    private final Context mContext;
    private final MarketingPopupConfig mMarketingPopupConfig;
    private final int mBrandColor;
    private final String mLogTag;

    @StringRes
    private final int mDialogMessageId;
    @StringRes
    private final int mPositiveButtonTextId;
    @StringRes
    private final int mNegativeButtonTextId;

    public BaseMarketingDialog(Context context, MarketingPopupConfig marketingPopupConfig,
                               int brandColor, String logTag, @StringRes int dialogMessageId,
                               @StringRes int positiveButtonTextId, @StringRes int negativeButtonTextId) {
        mContext = context;
        mMarketingPopupConfig = marketingPopupConfig;
        mBrandColor = brandColor;
        mLogTag = logTag;
        mDialogMessageId = dialogMessageId;
        mPositiveButtonTextId = positiveButtonTextId;
        mNegativeButtonTextId = negativeButtonTextId;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        MarketingDialogView dialogView = new MarketingDialogView(mContext, mBrandColor);
        dialogView.setMessage(mDialogMessageId);

        builder.setView(dialogView);
        // Cancelling (for example with the back key) goes to the negative hook, so subclasses see
        // a decline even when neither button was pressed.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Timber.d(mLogTag, "onCancel");
                onNegativeButtonClicked(mContext, mMarketingPopupConfig);
            }
        });

        final AlertDialog dialog = builder.create();
        // getWindow() is used right after create(), and the animation style is set before show(),
        // so the dialog's entry transition uses it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        // The listeners are attached after create() because they capture the final dialog
        // reference. dismiss() does not fire the cancel listener above, so each click runs exactly
        // one hook.
        dialogView.setPositiveButton(mPositiveButtonTextId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d(mLogTag, "onClick, positive");
                onPositiveButtonClicked(mContext, mMarketingPopupConfig);
                dialog.dismiss();
            }
        });
        dialogView.setNegativeButton(mNegativeButtonTextId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d(mLogTag, "onClick, negative");
                onNegativeButtonClicked(mContext, mMarketingPopupConfig);
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs on the positive button, before the dialog is dismissed; the same context and config
     * passed to the constructor are handed back.
     */
    protected abstract void onPositiveButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig);

    /**
     * Runs for both the negative button and a cancel, so implementations must treat the two alike.
     */
    protected abstract void onNegativeButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig);
}
