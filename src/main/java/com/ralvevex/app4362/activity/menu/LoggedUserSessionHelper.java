/*
 * Static helpers that first change the stored account and then post an event on the default
 * EventBus. Because the store or removal happens first, subscribers see the updated state.
 * MenuActivity is one such subscriber and refreshes its drawer profile on both events.
 */
package com.ralvevex.app4362.activity.menu;

import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.eventbus.profile.UserLoggedInEvent;
import com.ralvevex.app4362.model.eventbus.profile.UserLoggedOutEvent;

import org.greenrobot.eventbus.EventBus;

public class LoggedUserSessionHelper {

    public static void logInUser(AccountManager accountManager, Account account) {
        accountManager.storeAccount(account);
        EventBus.getDefault().post(new UserLoggedInEvent());
    }

    public static void logOutUser(AccountManager accountManager) {
        accountManager.removeAccount();
        EventBus.getDefault().post(new UserLoggedOutEvent());
    }

}
