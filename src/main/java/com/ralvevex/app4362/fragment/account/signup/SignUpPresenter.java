/*
 * Registers a user in two network steps and reports the outcome to the view. registerUser sends
 * the register request with the app id, email, password and a device identifier. When it succeeds,
 * the returned access and refresh tokens are stored and the account is fetched. The user is logged
 * in locally and the view told of success only after that second request succeeds. A failure in
 * either request goes to the view's onRegisterError, and each request is handed to addSubscription
 * from BasePresenter.
 */
package com.ralvevex.app4362.fragment.account.signup;

import android.support.annotation.StringRes;

import com.ralvevex.app4362.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.network.AccessTokenResponseModel;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;

import timber.log.Timber;

class SignUpPresenter extends SignUpContract.Presenter {

    private final RequestManager mRequestManager;
    private final SignUpContract.View mView;
    private final AccountManager mAccountManager;
    private final int mAppId;
    private final MenuController mController;

    /**
     * All collaborators are read from the controller once, at construction, so the presenter keeps
     * the request manager, account manager and app id the controller returned at that moment.
     */
    SignUpPresenter(SignUpContract.View view, MenuController controller) {
        mView = view;
        mController = controller;
        mRequestManager = controller.getRequestManager();
        mAppId = controller.appId();
        mAccountManager = controller.getAccountManager();
    }

    @Override
    public void registerUser(String username, String email, String password) {
        Timber.d("registerUser");
        // The subscription goes through addSubscription so the base presenter holds it; the device
        // identifier is read from the controller's activity on every call, not cached.
        addSubscription(mRequestManager.register(mAppId, email, password,
                UniqueDeviceIdentifierProvider.get(mController.getActivity()), createRegisterSubscriber()));
    }

    private ResponseSubscriber<AccessTokenResponseModel> createRegisterSubscriber() {
        return new ResponseSubscriber<AccessTokenResponseModel>() {

            @Override
            public void onSuccess(AccessTokenResponseModel accessTokenModel) {
                Timber.d("createRegisterSubscriber, onSuccess");
                // Tokens are stored first and only then does the account fetch start, so the view
                // hears nothing of success until that second request returns.
                String accessToken = accessTokenModel.accessToken();
                String refreshToken = accessTokenModel.refreshToken();
                mAccountManager.storeToken(accessToken, refreshToken);
                saveAccount();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorCode, String errorMessage) {
                Timber.e("createRegisterSubscriber, onError");
                // errorCode is a boxed Integer and may be null; it is passed to the view
                // unchanged.
                mView.onRegisterError(errorCode, errorMessage);
            }

        };
    }

    /**
     * Second step of sign-up, started only from the register success callback.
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
                onRegisterSuccess(account);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorCode, String errorMessage) {
                Timber.e("createGetAccountSubscriber, onError");
                mView.onRegisterError(errorCode, errorMessage);
            }

        };
    }

    /**
     * Local log-in through LoggedUserSessionHelper finishes before the view is notified, so the
     * view's success handler runs after the account has been handed to the account manager.
     */
    private void onRegisterSuccess(Account account) {
        LoggedUserSessionHelper.logInUser(mAccountManager, account);
        mView.onRegisterSuccess();
    }

}
