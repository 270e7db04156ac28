/*
 * Pairs a view that learns whether a password-reset request succeeded or failed with a presenter
 * that starts that request for an email.
 */
package com.ralvevex.app4362.fragment.account.forgotpassword;

import com.ralvevex.app4362.base.fragment.BasePresenter;

interface ForgotPasswordContract {
    interface View {
        void onForgotRequestSuccess();
        void onForgotRequestError(Integer errorCode, String message);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestForgotPassword(String email);
    }
}
