/*
 * Share prompt built on BaseMarketingDialog, using the share message and button strings. Accepting
 * marks the config as shared and starts a share intent carrying the text given to the constructor.
 * Declining or cancelling calls doubleShareTimeThreshold on the config instead.
 */
package com.ralvevex.app4362.view.dialog;

import android.content.Context;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.stat.MarketingPopupConfig;
import com.ralvevex.app4362.util.IntentUtils;

public class ShareDialogHelper extends BaseMarketingDialog {

    private static final String TAG = ShareDialogHelper.class.getSimpleName();

    /**
     * The text handed to the share intent; it is fixed for the lifetime of this dialog instance.
     */
    private final String mShareUrl;

    public ShareDialogHelper(Context context, MarketingPopupConfig marketingPopupConfig,
                             int brandColor, String shareUrl) {
        super(context, marketingPopupConfig, brandColor, TAG,
                R.string.SHARE_DIALOG_MESSAGE, R.string.SHARE_DIALOG_OK, R.string.SHARE_DIALOG_CANCEL);
        mShareUrl = shareUrl;
    }

    @Override
    protected void onPositiveButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        // The shared flag is set before the share intent starts.
        marketingPopupConfig.setIsSharedTrue();
        IntentUtils.startShareTextIntent(context, mShareUrl);
    }

    @Override
    protected void onNegativeButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        // A cancel also reaches this method through the base class, so a back press doubles the
        // threshold just as the negative button does.
        marketingPopupConfig.doubleShareTimeThreshold();
    }
}
