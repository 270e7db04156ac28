package com.ralvevex.app4362.component.stat;

import android.content.SharedPreferences;

/**
 * Remembers whether the login popup has been shown, so a signed-out user is offered it once until
 * the flag is cleared again.
 */
public class LoginPopupConfig {

    private static final String LOGIN_POPUP_SHOWN_PREF = "LOGIN_POPUP_SHOWN_PREF";

    private final SharedPreferences mSharedPreferences;

    public LoginPopupConfig(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void setDialogShown(boolean shown) {
        mSharedPreferences.edit()
                .putBoolean(LOGIN_POPUP_SHOWN_PREF, shown)
                .apply();
    }

    public boolean isPopupAlreadyShown() {
        return mSharedPreferences.getBoolean(LOGIN_POPUP_SHOWN_PREF, false);
    }
}
