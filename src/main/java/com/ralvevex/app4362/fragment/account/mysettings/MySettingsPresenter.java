/*
 * Supplies a MySettingsFragment with account settings and carries out saves. Loading prefers the
 * locally stored account and makes a network request only when none exists. Saving always makes a
 * request, and on success it writes the settings to a repository and into the stored account
 * before telling the view. Network calls are registered with addSubscription and the repository
 * with addCloseable, both inherited from BasePresenter. Currency conversions are passed through to
 * the CurrenciesManager.
 */
package com.ralvevex.app4362.fragment.account.mysettings;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.db.repository.acccountsettings.AccountSettingsRepository;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.account.AccountSettings;
import com.ralvevex.app4362.model.tool.CurrenciesManager;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

class MySettingsPresenter extends MySettingsContract.Presenter {

    private final MySettingsContract.View mView;

    private final RequestManager mRequestManager;
    private final AccountManager mAccountManager;
    private final CurrenciesManager mCurrenciesManager;

    private final String mServerScreenTitle;
    /**
     * Created on the first successful save and reused afterwards.
     */
    private AccountSettingsRepository mAccountSettingsRepository;

    MySettingsPresenter(MySettingsContract.View view, MenuController menuController) {
        super();
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAccountManager = menuController.getAccountManager();
        mCurrenciesManager = menuController.getCurrenciesManager();
        // Read once at construction; the fragment reads this stored value each time it resumes.
        mServerScreenTitle = menuController.menuConfigStorage().findNavigationItemTitleByType(6);
    }

    @Override
    public String serverScreenTitle() {
        return mServerScreenTitle;
    }

    @Override
    public List<String> currencyCodes() {
        return mCurrenciesManager.currencyCodes();
    }

    @Override
    public int toSpinnerId(int currencyId) {
        return mCurrenciesManager.toZeroId(currencyId);
    }

    @Override
    public int toCurrencyId(int currencyId, int selectedPosition) {
        // With currencies available, the spinner position is mapped to an id; otherwise the first
        // argument comes back unchanged, so toCurrencyId(3, 0) returns 3 when the list is empty.
        return !mCurrenciesManager.isCurrenciesEmpty() ? mCurrenciesManager.toCurrencyId(selectedPosition) : currencyId;
    }

    private void requestSaveAccountSettingsToRealm(AccountSettings accountSettings) {
        if (mAccountSettingsRepository == null) {
            mAccountSettingsRepository = new AccountSettingsRepository();
            // Registered only at creation, so repeated saves do not add it again.
            addCloseable(mAccountSettingsRepository);
        }
        mAccountSettingsRepository.add(accountSettings);
    }

    @Override
    public void requestSaveAccountSettings(final AccountSettings edited, String deviceId) {
        addSubscription(mRequestManager.setSettings(edited, deviceId, new ResponseSubscriber<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody responseBody) {
                // The repository write happens before the account update and the view callback,
                // and only on success; an error leaves local data untouched.
                requestSaveAccountSettingsToRealm(edited);
                onSaveAccountSuccess(edited);
            }

            @Override
            public void onError(RetrofitException e, Integer statusCode, String code) {
                Timber.e("requestSaveAccount, onError");
                // The status code and server error code are forwarded as they are; the view
                // decides how to show them.
                mView.onSaveAccountError(statusCode, code);
            }
        }));
    }

    private void onSaveAccountSuccess(AccountSettings accountSettings) {
        // Without a stored account only the view is told; the repository write has already
        // happened.
        if (mAccountManager.isAccountExist()) {
            Account account = mAccountManager.restoreAccount();
            account.setSettings(accountSettings);
            mAccountManager.storeAccount(account);
        }
        mView.onSaveAccountSuccess();
    }

    @Override
    public void requestGetAccountSettings(String deviceId) {
        Timber.d("requestGetAccountSettings");
        if (mAccountManager.isAccountExist()) {
            // Answers synchronously from the stored account, so the view callback runs before this
            // method returns and no request is made.
            mView.onGetAccountSuccess(mAccountManager.restoreAccount().settings(), mCurrenciesManager.isCurrenciesEmpty());
        } else {
            addSubscription(mRequestManager.getSettings(deviceId, new ResponseSubscriber<AccountSettings>() {

                @Override
                public void onSuccess(AccountSettings settings) {
                    mView.onGetAccountSuccess(settings, mCurrenciesManager.isCurrenciesEmpty());
                }

                @Override
                public void onError(RetrofitException e, Integer statusCode, String code) {
                    Timber.e("requestSaveAccount, onError");
                    mView.onGetAccountError(statusCode, code);
                }
            }));
        }
    }
}
