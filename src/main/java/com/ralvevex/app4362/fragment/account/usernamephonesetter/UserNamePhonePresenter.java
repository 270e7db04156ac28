/*
 * Updates the stored account's first name, last name and phone number and saves it to the server.
 * On success the account returned by the server is stored locally and the view is notified. On
 * error the view shows a toast.
 */
package com.ralvevex.app4362.fragment.account.usernamephonesetter;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.account.Account;

class UserNamePhonePresenter extends UserNamePhoneContract.Presenter {

    private final RequestManager mRequestManager;
    private final AccountManager mAccountManager;

    private UserNamePhoneContract.View mView;

    UserNamePhonePresenter(UserNamePhoneContract.View view, MenuController controller) {
        mView = view;
        mRequestManager = controller.getRequestManager();
        mAccountManager = controller.getAccountManager();
    }

    @Override
    public void attemptSetInfo(String name, String surname, String phoneNumber) {
        // The request starts from the locally restored account, so any fields not set here are
        // sent as they were stored.
        Account account = mAccountManager.restoreAccount();
        account.setFirstName(name);
        account.setPhoneNumber(phoneNumber);
        account.setLastName(surname);
        addSubscription(mRequestManager.saveAccount(account, new ResponseSubscriber<Account>() {

            @Override
            public void onSuccess(Account account) {
                // The server's response is stored, not the edited object that was sent.
                mAccountManager.storeAccount(account);
                mView.onChangeContactInfoSuccess();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorCode, String errorMessage) {
                mView.showErrorToast(errorCode, errorMessage);
            }

        }));
    }
}
