/*
 * Rate-the-app prompt built on BaseMarketingDialog, using the rate message and button strings.
 * Accepting marks the app as rated in MarketingPopupConfig and then opens the rating screen
 * through IntentUtils. Declining or cancelling calls clearTillRateCounter on the same config.
 */
package com.ralvevex.app4362.view.dialog;

import android.content.Context;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.stat.MarketingPopupConfig;
import com.ralvevex.app4362.util.IntentUtils;

public class RateDialogHelper extends BaseMarketingDialog {

    private static final String TAG = RateDialogHelper.class.getSimpleName();

    public RateDialogHelper(Context context, MarketingPopupConfig marketingPopupConfig, int brandColor) {
        super(context, marketingPopupConfig, brandColor, TAG,
                R.string.RATE_DIALOG_MESSAGE, R.string.RATE_DIALOG_OK, R.string.RATE_DIALOG_CANCEL);
    }

    @Override
    protected void onPositiveButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        // The rated flag is recorded before the intent is launched.
        marketingPopupConfig.setIsRatedTrue();
        IntentUtils.openRateApp(context);
    }

    @Override
    protected void onNegativeButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        // The base dialog routes a cancel here as well, so backing out clears the counter just
        // like the negative button.
        marketingPopupConfig.clearTillRateCounter();
    }
}
