/*
 * Declares the sign-up screen's contract: the presenter starts registration, and the view gets
 * either a success call or an error resource id with a message.
 */
package com.ralvevex.app4362.fragment.account.signup;

import com.ralvevex.app4362.base.fragment.BasePresenter;

interface SignUpContract {

    interface View {

        void onRegisterSuccess();

        void onRegisterError(Integer errorCodeResourceId, String errorMessage);

    }

    abstract class Presenter extends BasePresenter {

        abstract void registerUser(String firstname, String email, String password);

    }

}
