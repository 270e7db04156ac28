/*
 * Runs an Alipay payment off the main thread and reports the outcome to the view. runPayment wraps
 * the blocking PayTask.payV2 call in an RxJava Single on the io scheduler. The result map is
 * delivered on the main thread to one shared subscriber, which parses it through AliPayResult and
 * calls the view's success or error callback. dispose unsubscribes a running call so that no
 * callback reaches the view afterwards.
 */
package com.ralvevex.app4362.fragment.shop.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliPayPaymentPresenter implements AliPayPaymentContract.Presenter {
    private final AliPayPaymentContract.View mView;
    private Subscription mDisposable;

    /**
     * Called on the main thread because of observeOn in runPayment, so the view callbacks can
     * touch the UI.
     */
    private final SingleSubscriber<Map<String, String>> mResultHandler = new SingleSubscriber<Map<String, String>>() {
        @Override
        public void onSuccess(Map<String, String> result) {
            final AliPayResult aliPayResult = new AliPayResult(result);
            if (aliPayResult.isSuccess()) {
                mView.onAlipayPaymentSuccess();
            } else {
                mView.onAlipayPaymentError(aliPayResult.error(mView.getContext()));
            }
        }

        @Override
        public void onError(Throwable thrown) {
            // Exceptions thrown by the SDK call arrive here with a prefix: an exception with the
            // message "timeout" is shown as "Error: timeout".
            mView.onAlipayPaymentError("Error: " + thrown.getMessage());
        }
    };

    public AliPayPaymentPresenter(AliPayPaymentContract.View view) {
        mView = view;
    }

    @Override
    public void runPayment(final Activity activity, final String paymentData) {
        mDisposable = Single
                .fromCallable(sdkCallable(activity, paymentData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mResultHandler);
    }

    private Callable<Map<String, String>> sdkCallable(final Activity activity, final String paymentData) {
        return () -> {
            PayTask aliPay = new PayTask(activity);
            // payV2 blocks until the SDK returns its result map, which is why the call runs on
            // Schedulers.io().
            return aliPay.payV2(paymentData, true);
        };
    }

    @Override
    public void dispose() {
        // Only a live subscription is cancelled; calling dispose before runPayment, or calling it
        // twice, does nothing.
        if (mDisposable != null && !mDisposable.isUnsubscribed()) {
            mDisposable.unsubscribe();
            mDisposable = null;
        }
    }
}
