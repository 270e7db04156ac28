/*
 * The contract between the login dialog view and its presenter. The presenter issues register,
 * login and password-reset requests, and the view receives the outcomes through the four
 * callbacks.
 */
package com.ralvevex.app4362.fragment.account.logindialog;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener;

interface LoginDialogContact {

    interface View extends OnLoginCompletedListener {

        void onLoginSuccess();

        /**
         * errorRes is a string resource id for the error title, paired with a message. The
         * presenter forwards both unchanged from ResponseSubscriber.onError.
         */
        void onLoginError(@StringRes Integer errorRes, String message);

        void onForgotRequestError(Integer errorRes, String message);

        void onForgotRequestSuccess();
    }

    abstract class Presenter extends BasePresenter {

        abstract void registerUser(String email, String password, String confirmPassword);

        abstract void requestLogin(String email, String password);

        abstract void requestForgotPassword(String email);
    }
}
