/*
 * Defines the two sides of the contact-info dialog: the view reports which input blocks are shown
 * or enabled and displays errors, and the presenter receives the entered values through
 * attemptSetInfo.
 */
package com.ralvevex.app4362.fragment.account.personalinfosetter;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;

interface PersonalInfoSetterContract {

    interface View {
        void showErrorToast(@StringRes Integer errorMessageResId, String errorMessage);

        boolean isContactInfoEnabled();

        boolean isUserNameVisible();
        void showFirstNameInvalid();
        void showLastNameInvalid();

        boolean isPhoneVisible();
        void showPhoneInvalid();

        boolean isEmailVisible();
        void showEmailInvalid();

        /**
         * The shown presenter calls this only after the server accepts the change.
         */
        void onChangeContactInfoSuccess();

        void closeDialog();
    }

    abstract class Presenter extends BasePresenter {
        abstract void attemptSetInfo(String firstName, String lastName, String phoneNumber, String email);
    }
}
