/*
 * Pairs the settings screen's view callbacks with abstract presenter operations: the presenter
 * loads and saves account settings and converts between currency ids and list positions, then
 * answers through the View's success and error methods.
 */
package com.ralvevex.app4362.fragment.account.mysettings;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app4362.model.account.AccountSettings;

import java.util.List;

interface MySettingsContract {

    interface View extends OnDrawerOptionEnabled {

        void onSaveAccountSuccess();

        void onSaveAccountError(Integer errorCode, String errorMessage);

        void onGetAccountSuccess(AccountSettings settings, boolean currenciesEmpty);

        void onGetAccountError(Integer errorCode, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestGetAccountSettings(String s);
        abstract void requestSaveAccountSettings(AccountSettings accountSettings, String s);
        abstract String serverScreenTitle();
        abstract List<String> currencyCodes();
        abstract int toSpinnerId(int currencyId);
        /**
         * In MySettingsPresenter, currencyId is the value returned unchanged when the currency
         * list is empty.
         */
        abstract int toCurrencyId(int currencyId, int selectedPosition);
    }
}
