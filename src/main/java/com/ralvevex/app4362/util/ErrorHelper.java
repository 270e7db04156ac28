/*
 * Shows one error toast and picks its text in this order: the given string resource, then the
 * description message if it is non-empty, then a generic internal-server-error string.
 */
package com.ralvevex.app4362.util;

import android.content.Context;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

public class ErrorHelper {

    public static void showToast(Context context, Integer errorStringId, String descriptionMessage) {
        // A non-null id wins even when a message is also given.
        if (errorStringId != null) {
            ShowToastHelper.show(context, errorStringId.intValue(), ToastType.ERROR);
        } else if (!Utils.isEmpty(descriptionMessage)) {
            ShowToastHelper.show(context, descriptionMessage, ToastType.ERROR);
        } else {
            ShowToastHelper.show(context, R.string.ERROR_AN_INTERNAL_SERVER_ERROR, ToastType.ERROR);
        }
    }
}
