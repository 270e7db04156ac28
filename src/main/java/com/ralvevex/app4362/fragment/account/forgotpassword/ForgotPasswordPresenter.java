/*
 * Sends a password-reset request for an email and relays the outcome to the view. The request
 * manager and app id are read from the menu controller once, at construction. Each call builds a
 * fresh subscriber whose success or error callback forwards straight to the view, and the
 * subscription is handed to addSubscription.
 */
package com.ralvevex.app4362.fragment.account.forgotpassword;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;

import okhttp3.ResponseBody;

import timber.log.Timber;

class ForgotPasswordPresenter extends ForgotPasswordContract.Presenter {

    private final ForgotPasswordContract.View mView;

    private final RequestManager mRequestManager;

    private final int mAppId;

    ForgotPasswordPresenter(ForgotPasswordContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAppId = menuController.appId();
    }

    @Override
    public void requestForgotPassword(String email) {
        Timber.d("requestForgotPassword");
        // The app id fixed at construction goes with every request, and each call starts its own
        // request with a new subscriber.
        addSubscription(mRequestManager.forgotPassword(mAppId, email, createForgotSubscriber()));
    }

    private ResponseSubscriber<ResponseBody> createForgotSubscriber() {
        return new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                Timber.d("forgotPassword, onSuccess");
                mView.onForgotRequestSuccess();
            }

            @Override
            public void onError(RetrofitException e, Integer errorCode, String message) {
                Timber.e("forgotPassword, onError");
                // The error code and message are passed through unchanged, so the view decides how
                // to present them.
                mView.onForgotRequestError(errorCode, message);
            }
        };
    }
}
