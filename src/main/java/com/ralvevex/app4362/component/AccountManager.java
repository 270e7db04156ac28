/*
 * Contract for storing, reading and removing an account, updating its email, phone and name, and
 * keeping an access token together with its refresh token.
 */
package com.ralvevex.app4362.component;

import com.ralvevex.app4362.model.account.Account;

public interface AccountManager {

    void storeAccount(Account account);
    Account restoreAccount();
    boolean isAccountExist();
    void removeAccount();
    void setAccountEmail(String email);
    void setAccountPhoneNumber(String phoneNumber);
    void setAccountUserName(String firstName, String lastName);
    void storeToken(String token, String refreshToken);
    boolean isTokenExist();
    String restoreAccessToken();
    String restoreRefreshToken();
}
