/*
 * Logs a user in over two network steps and reports a single result to the view. A login request
 * returns access and refresh tokens, which are stored in the account manager. Only then is the
 * account fetched, and on success the session helper logs the user in with it before the view
 * hears onLoginSuccess. A failure at either step goes to onLoginError with the subscriber's code
 * and message.
 */
package com.ralvevex.app4362.fragment.account.login;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.network.AccessTokenResponseModel;

import timber.log.Timber;

class LoginPresenter extends LoginContract.Presenter {

    private final LoginContract.View mView;

    private final RequestManager mRequestManager;
    private final AccountManager mAccountManager;

    private final int mAppId;

    LoginPresenter(LoginContract.View view, MenuController controller) {
        mView = view;
        mRequestManager = controller.getRequestManager();
        mAppId = controller.appId();
        mAccountManager = controller.getAccountManager();
    }

    @Override
    public void requestLogin(String email, String password) {
        Timber.d("requestLogin, email " + email);
        addSubscription(mRequestManager.login(mAppId, email, password, createLoginSubscriber()));
    }

    private ResponseSubscriber<AccessTokenResponseModel> createLoginSubscriber() {
        return new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel responseModel) {
                Timber.d("createLoginSubscriber, onSuccess, " + responseModel);
                // Tokens are stored before saveAccount, so they are already in the account manager
                // when the account request is issued.
                mAccountManager.storeToken(responseModel.accessToken(), responseModel.refreshToken());
                saveAccount();
            }

            @Override
            public void onError(RetrofitException ex, Integer errorCode, String message) {
                Timber.e("createLoginSubscriber, onError");
                mView.onLoginError(errorCode, message);
            }
        };
    }

    /**
     * Starts the second step, the account request, whose success leads to onAccountSaved.
     */
    private void saveAccount() {
        Timber.d("saveAccount");
        addSubscription(mRequestManager.getAccount(createGetAccountSubscriber()));
    }

    private ResponseSubscriber<Account> createGetAccountSubscriber() {
        return new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                Timber.d("createGetAccountSubscriber, onSuccess");
                onAccountSaved(account);
            }

            @Override
            public void onError(RetrofitException ex, @StringRes Integer errorCode, String message) {
                Timber.e("createGetAccountSubscriber, onError");
                // A failed account fetch reaches the view as a login error, even though the tokens
                // from the first step are already stored.
                mView.onLoginError(errorCode, message);
            }
        };
    }

    private void onAccountSaved(Account account) {
        // Session login runs before the view callback, in that order.
        LoggedUserSessionHelper.logInUser(mAccountManager, account);
        mView.onLoginSuccess();
    }
}
