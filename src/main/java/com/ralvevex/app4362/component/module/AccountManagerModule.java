/*
 * Supplies one AccountManager per component: an anonymous implementation that keeps the access
 * token, the refresh token and the account, as Gson JSON, in SharedPreferences. The three setters
 * each read the stored account, change fields on it and write it back through storeAccount, so
 * they depend on restoreAccount and storeAccount sharing one key and format. removeAccount clears
 * all three entries, then resets the unread counter and notifies EventBus subscribers.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.AccountManager;
import com.ralvevex.app4362.component.stat.UnreadMessagesConfig;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.eventbus.chat.UpdateMenuAdapterEvent;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Module
public class AccountManagerModule {

    /**
     * Preference keys; renaming one leaves values saved under the old name unread.
     */
    private static final String ACCESS_TOKEN_PREF = "ACCESS_TOKEN_PREF";
    private static final String REFRESH_TOKEN_PREF = "REFRESH_TOKEN_PREF";
    private static final String ACCOUNT_PREF = "ACCOUNT_PREF";

    @Provides
    @Singleton
    AccountManager provideAccountManager(final SharedPreferences sharedPreferences, final UnreadMessagesConfig unreadMessagesConfig, final Gson gson) {
        return new AccountManager() {
            @Override
            public void storeToken(String accessToken, String refreshToken) {
                // Both tokens go through one editor, so apply() makes them visible together in
                // memory while the disk write finishes in the background.
                sharedPreferences.edit()
                        .putString(ACCESS_TOKEN_PREF, accessToken)
                        .putString(REFRESH_TOKEN_PREF, refreshToken)
                        .apply();
            }

            @Override
            public boolean isTokenExist() {
                // Only the access token key is checked; a lone refresh token does not count.
                return sharedPreferences.contains(ACCESS_TOKEN_PREF);
            }

            @Override
            public String restoreAccessToken() {
                return sharedPreferences.getString(ACCESS_TOKEN_PREF, null);
            }

            @Override
            public String restoreRefreshToken() {
                return sharedPreferences.getString(REFRESH_TOKEN_PREF, null);
            }

            @Override
            public void setAccountUserName(String firstName, String lastName) {
                // Read-modify-write on the stored account; with no account stored, the names are
                // not set.
                Account account = restoreAccount();
                if (account != null) {
                    account.setFirstName(firstName);
                    account.setLastName(lastName);
                }
                storeAccount(account);
            }

            @Override
            public void setAccountEmail(String email) {
                Account account = restoreAccount();
                if (account != null) {
                    account.setEmail(email);
                }
                storeAccount(account);
            }

            @Override
            public void setAccountPhoneNumber(String phoneNumber) {
                Account account = restoreAccount();
                if (account != null) {
                    account.setPhoneNumber(phoneNumber);
                }
                storeAccount(account);
            }

            @Override
            public void storeAccount(Account account) {
                // The whole Account is rewritten each time, so callers pass the full object rather
                // than only the changed fields.
                String jsonObject = gson.toJson(account);
                sharedPreferences.edit()
                        .putString(ACCOUNT_PREF, jsonObject)
                        .apply();
            }

            @Override
            public boolean isAccountExist() {
                return sharedPreferences.contains(ACCOUNT_PREF);
            }

            @Override
            public Account restoreAccount() {
                String jsonObject = sharedPreferences.getString(ACCOUNT_PREF, null);
                // With no entry the string is null and Gson returns null for it, so callers must
                // handle a missing account.
                return gson.fromJson(jsonObject, Account.class);
            }

            @Override
            public void removeAccount() {
                // Removes tokens and account in one edit; as apply() updates the in-memory map at
                // once, subscribers reached by the event below already see them gone.
                sharedPreferences.edit()
                        .remove(ACCESS_TOKEN_PREF)
                        .remove(REFRESH_TOKEN_PREF)
                        .remove(ACCOUNT_PREF)
                        .apply();
                unreadMessagesConfig.clearUnreadCounter();
                EventBus.getDefault().post(new UpdateMenuAdapterEvent());
            }
        };
    }

}
