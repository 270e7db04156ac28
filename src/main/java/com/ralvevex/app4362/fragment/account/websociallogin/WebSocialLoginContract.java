/*
 * Contract for login through a web page: the presenter fetches the account, and the view gets
 * either the account or an error code and message.
 */
package com.ralvevex.app4362.fragment.account.websociallogin;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.model.account.Account;

public interface WebSocialLoginContract {

    interface View {
        void onLoginSuccess(Account account);

        void onLoginError(Integer errorCode, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {

        abstract void getAccount();

    }

}
