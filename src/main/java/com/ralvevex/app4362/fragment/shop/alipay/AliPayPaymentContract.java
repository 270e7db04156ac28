/*
 * Splits the Alipay flow into a view that receives success or an error message, and a presenter
 * that starts a payment and cancels it.
 */
package com.ralvevex.app4362.fragment.shop.alipay;

import android.app.Activity;
import android.content.Context;

public interface AliPayPaymentContract {
    interface View {
        void onAlipayPaymentSuccess();
        void onAlipayPaymentError(String msg);
        Context getContext();
    }

    interface Presenter {
        void runPayment(Activity activity, String paymentData);
        void dispose();
    }
}
