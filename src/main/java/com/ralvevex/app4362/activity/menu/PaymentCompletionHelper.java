/*
 * Ends a purchase or booking flow by going to the home page, offering the rate dialog and showing
 * a success toast.
 */
package com.ralvevex.app4362.activity.menu;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;

public class PaymentCompletionHelper {

    public static void onPurchaseCompleted(MenuController controller) {
        // Only purchases empty the cart; bookings go home with the cart left as it was.
        controller.getProductCartManager().clear();
        goHomeWithMessage(controller, R.string.PURCHASE_COMPLETED);
    }

    public static void onBookingCompleted(MenuController controller) {
        goHomeWithMessage(controller, R.string.BOOKING_CONFIRMED);
    }

    private static void goHomeWithMessage(MenuController controller, @StringRes int messageRes) {
        controller.getNavigationController().goHomePage();
        controller.getNavigationController().attemptShowRateDialog();
        ShowToastHelper.show(controller.getActivity(), messageRes, ToastType.SUCCESS);
    }
}
