/*
 * Shows a short Toasty toast styled by ToastType. The error, success and info styles pass true for
 * the icon flag, and the plain style uses the normal call without one.
 */
package com.ralvevex.app4362.util.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ShowToastHelper {

    public static void show(Context context, String message, ToastType toastType) {
        switch(toastType) {
            case ERROR:
                Toasty.error(context, message, Toast.LENGTH_SHORT, true).show();
                break;

            case SUCCESS:
                Toasty.success(context, message, Toast.LENGTH_SHORT, true).show();
                break;

            case INFO:
                Toasty.info(context, message, Toast.LENGTH_SHORT, true).show();
                break;

            case SIMPLE:
                Toasty.normal(context, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * A null context is silently ignored here, while the String overload has no such check.
     */
    public static void show(Context context, @StringRes int stringResId, ToastType toastType) {
        if (context != null) {
            show(context, context.getString(stringResId), toastType);
        }
    }
}
