/*
 * Runs the account requests behind the login dialog and reports their outcomes to the view. Login
 * and registration share one chain: the returned access and refresh tokens are stored, the account
 * is fetched, and that account is sent back through saveAccount. Only when that save succeeds is
 * the user logged into the session and the view told onLoginSuccess. A failure at any step ends
 * the chain with onLoginError. The forgot-password request is a single call with its own pair of
 * callbacks, and every request is registered through addSubscription from BasePresenter.
 */
package com.ralvevex.app4362.fragment.account.logindialog;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.network.AccessTokenResponseModel;

import okhttp3.ResponseBody;

class LoginDialogFragmentPresenter extends LoginDialogContact.Presenter {

    private final RequestManager mRequestManager;
    private final AccountManager mAccountManager;

    private LoginDialogContact.View mView;

    /**
     * Read once from the contract at construction and sent with the login, register and
     * forgot-password requests. The account fetch and save calls take no app id.
     */
    private final int mAppId;

    LoginDialogFragmentPresenter(LoginDialogContact.View view, BaseContract baseActivityContract) {
        mView = view;
        mRequestManager = baseActivityContract.getRequestManager();
        mAppId = baseActivityContract.appId();
        mAccountManager = baseActivityContract.getAccountManager();
    }

    @Override
    public void registerUser(String email, String password, String confirmPassword) {
        addSubscription(mRequestManager.register(mAppId, email, password, confirmPassword,
                new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel response) {
                // The tokens are stored before the account steps run, so they stay stored even
                // when a later step reports onLoginError.
                mAccountManager.storeToken(response.accessToken(), response.refreshToken());
                saveAccount();
            }

            @Override
            public void onError(RetrofitException error, Integer errorTitleRes, String message) {
                // Register failures use the same callback as login failures, so the view cannot
                // tell them apart by callback.
                mView.onLoginError(errorTitleRes, message);
            }
        }));
    }

    @Override
    public void requestForgotPassword(String email) {
        addSubscription(mRequestManager.forgotPassword(mAppId, email, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                mView.onForgotRequestSuccess();
            }

            @Override
            public void onError(RetrofitException error, Integer errorTitleRes, String message) {
                mView.onForgotRequestError(errorTitleRes, message);
            }
        }));
    }

    @Override
    public void requestLogin(String email, String password) {
        addSubscription(mRequestManager.login(mAppId, email, password, new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel response) {
                // As in registerUser, the tokens are stored first and then the same account chain
                // starts.
                mAccountManager.storeToken(response.accessToken(), response.refreshToken());
                saveAccount();
            }

            @Override
            public void onError(RetrofitException error, Integer errorTitleRes, String message) {
                mView.onLoginError(errorTitleRes, message);
            }
        }));
    }

    /**
     * The second step of the chain: fetches the account and passes it unchanged to the save step.
     */
    private void saveAccount() {
        addSubscription(mRequestManager.getAccount(new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account response) {
                requestSaveAccountSettingsToServer(response);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorTitleRes, String message) {
                mView.onLoginError(errorTitleRes, message);
            }
        }));
    }

    /**
     * The third step: saves the fetched account back. onAccountSaved receives the account from the
     * save response, not the fetched one.
     */
    private void requestSaveAccountSettingsToServer(Account account) {
        addSubscription(mRequestManager.saveAccount(account, new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                onAccountSaved(account);
            }

            @Override
            public void onError(RetrofitException error, Integer errorTitleRes, String message) {
                mView.onLoginError(errorTitleRes, message);
            }
        }));
    }

    /**
     * The final step, reached only after both account requests succeed. The session helper records
     * the login before the view is told.
     */
    private void onAccountSaved(Account account) {
        LoggedUserSessionHelper.logInUser(mAccountManager, account);
        mView.onLoginSuccess();
    }
}
