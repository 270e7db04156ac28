/*
 * Shows an error in an indefinite Snackbar with white text and an optional retry action, and keeps
 * the user from swiping it away. showSnackbar resolves the message through getErrorMsg and shows
 * the bar. It then installs a one-time pre-draw listener that removes the bar's CoordinatorLayout
 * behavior.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ralvevex.app4362.R;

public class ShowErrorSnackbarHelper {

    public static void showSnackbar(@NonNull View parentView, @StringRes Integer errorResId, String message, View.OnClickListener retryClick) {
        final Snackbar snackbar = Snackbar.make(parentView, getErrorMsg(parentView.getContext(), errorResId, message), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(Color.WHITE);

        // With no listener no action button is added.
        if (retryClick != null) {
            snackbar.setAction(R.string.TRY_AGAIN, retryClick);
        }

        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();
        preventSwipeToDismiss(snackbar);
    }

    private static void preventSwipeToDismiss(final Snackbar snackbar) {
        ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the behavior is cleared only once. Waiting
                // for the first draw matters because the layout params exist only after show() has
                // attached the view to its parent.
                snackbar.getView().getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams layoutParams = snackbar.getView().getLayoutParams();
                // Clearing the CoordinatorLayout behavior drops the swipe handling; inside any
                // other parent nothing changes.
                if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                    ((CoordinatorLayout.LayoutParams) layoutParams).setBehavior(null);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        };
        snackbar.getView().getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
    }

    private static String getErrorMsg(Context context, @StringRes Integer errorMsgId, String errorMsg) {
        // A resource id wins over the message. With neither, the generic internal-server-error
        // string is used, so an empty message never shows a blank bar.
        if (errorMsgId != null) {
            return context.getString(errorMsgId);
        } else {
            if (!Utils.isEmpty(errorMsg)) {
                return errorMsg;
            } else {
                return context.getString(R.string.ERROR_AN_INTERNAL_SERVER_ERROR);
            }
        }
    }
}
