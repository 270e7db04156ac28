/*
 * Carries the language, currency id and notification switch, which Gson reads from and writes to
 * the keys language, currencyId and showNotifications. Each field has one getter and one setter
 * with no checks, so a caller can change one setting and send the whole object back.
 */
package com.ralvevex.app4362.model.account;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.app4362.model.settings.AccountLanguage;

import java.io.Serializable;

/**
 * The settings of an account or of a guest device: language, currency and notifications.
 */
public class AccountSettings implements Serializable {

    @SerializedName("language")
    private AccountLanguage mLanguage;

    /**
     * A primitive int, so a JSON body without currencyId leaves it at 0, not null.
     */
    @SerializedName("currencyId")
    private int mCurrencyId;

    /**
     * Likewise reads false when the key is absent.
     */
    @SerializedName("showNotifications")
    private boolean mShowNotifications;

    public AccountLanguage language() {
        return mLanguage;
    }

    public void setLanguage(AccountLanguage language) {
        mLanguage = language;
    }

    public int currencyId() {
        return mCurrencyId;
    }

    public void setCurrencyId(int currencyId) {
        mCurrencyId = currencyId;
    }

    public boolean showNotifications() {
        return mShowNotifications;
    }

    public void setShowNotifications(boolean showNotifications) {
        mShowNotifications = showNotifications;
    }

    @Override
    public String toString() {
        // The language is printed through its own toString.
        return AccountSettings.class.getSimpleName() + ", language<" + mLanguage + ">, currencyId<" + mCurrencyId
                + ">, showNotifications<" + mShowNotifications + ">";
    }
}
