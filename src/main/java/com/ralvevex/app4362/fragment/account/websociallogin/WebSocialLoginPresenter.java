/*
 * Fetches the logged-in account through the host's request manager and forwards the account or the
 * error to the web social login view.
 */
package com.ralvevex.app4362.fragment.account.websociallogin;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.account.Account;

class WebSocialLoginPresenter extends WebSocialLoginContract.Presenter {

    private final BaseContract mBaseContract;

    private WebSocialLoginContract.View mView;

    WebSocialLoginPresenter(WebSocialLoginContract.View view, BaseContract baseContract) {
        mView = view;
        mBaseContract = baseContract;
    }

    @Override
    public void getAccount() {
        // The request manager is taken from BaseContract on each call rather than cached, and the
        // subscription is registered through addSubscription in BasePresenter.
        addSubscription(mBaseContract.getRequestManager().getAccount(new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                mView.onLoginSuccess(account);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorCode, String errorMessage) {
                mView.onLoginError(errorCode, errorMessage);
            }
        }));
    }

}
