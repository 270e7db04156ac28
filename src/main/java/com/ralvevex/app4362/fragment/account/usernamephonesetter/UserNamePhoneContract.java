/*
 * Contract for the contact-info screen: the presenter sends name, surname and phone number, and
 * the view hears of success or shows an error toast with an optional string resource id.
 */
package com.ralvevex.app4362.fragment.account.usernamephonesetter;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.base.fragment.BasePresenter;

interface UserNamePhoneContract {

    interface View {
        void onChangeContactInfoSuccess();

        void showErrorToast(@StringRes Integer errorCode, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {

        abstract void attemptSetInfo(String name, String surname, String phoneNumber);
    }
}
