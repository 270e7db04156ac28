/*
 * Pairs a login view, told of success or of a failure with a string-resource error code, with a
 * presenter that starts login from credentials.
 */
package com.ralvevex.app4362.fragment.account.login;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;

interface LoginContract {
    interface View {
        void onLoginSuccess();
        void onLoginError(@StringRes Integer errorCode, String message);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestLogin(String email, String password);
    }
}
