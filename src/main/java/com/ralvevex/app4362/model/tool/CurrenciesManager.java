/*
 * Keeps the list of currencies in memory and mirrors it into SharedPreferences as Gson JSON, so it
 * survives restarts. Every reader first calls tryLazyRestore, which fills an empty in-memory list
 * from the stored JSON, so readers work whether or not store was called in this session. Lookups
 * work either by currency id or by zero-based position in the list, and the first currency doubles
 * as the default.
 */
package com.ralvevex.app4362.model.tool;

import android.content.SharedPreferences;

import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.util.ListParameterizedType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CurrenciesManager {
    private static final String CURRENCIES_PREF = "CURRENCIES_PREF";

    /**
     * List order matches the stored JSON, and positions in it are the zero ids used by toZeroId
     * and toCurrencyId.
     */
    private final List<Currency> mCurrencies = new ArrayList<>();
    private final SharedPreferences mSharedPreferences;

    public CurrenciesManager(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void store(List<Currency> currencies) {
        String currenciesJson = new Gson().toJson(currencies);
        mSharedPreferences.edit()
                .putString(CURRENCIES_PREF, currenciesJson)
                .apply();

        // apply saves in the background, so the in-memory copy is replaced here for reads that
        // follow at once.
        mCurrencies.clear();
        mCurrencies.addAll(currencies);
    }

    private void tryLazyRestore() {
        // Restore runs only while the list is empty, so after storing an empty list each call
        // re-reads and parses the preference.
        if (mCurrencies.isEmpty()) {
            String currenciesJson = mSharedPreferences.getString(CURRENCIES_PREF, null);
            List<Currency> currencies = new Gson().fromJson(currenciesJson, new ListParameterizedType(Currency.class));
            // Nothing stored yet
            if (currencies != null) {
                mCurrencies.addAll(currencies);
            }
        }
    }

    public List<String> currencyCodes() {
        tryLazyRestore();

        List<String> codes = new ArrayList<>();
        for (int i = 0; i < mCurrencies.size(); i++) {
            codes.add(mCurrencies.get(i).code());
        }

        return codes;
    }

    public int toZeroId(int currencyId) {
        tryLazyRestore();

        for (int i = 0; i < mCurrencies.size(); i++) {
            if (mCurrencies.get(i).id() == currencyId) {
                return i;
            }
        }

        // An unknown id maps to position 0, the default currency.
        return 0;
    }

    public boolean isCurrenciesEmpty() {
        tryLazyRestore();
        return mCurrencies.isEmpty();
    }

    public int toCurrencyId(int currencyZeroId) {
        tryLazyRestore();
        // No range check is made: a position outside 0..size-1 makes ArrayList throw
        // IndexOutOfBoundsException.
        return mCurrencies.get(currencyZeroId).id();
    }

    public Currency getDefault() {
        tryLazyRestore();
        return mCurrencies.isEmpty() ? null : mCurrencies.get(0);
    }

    public Currency findById(int id) {
        tryLazyRestore();

        Currency default_ = getDefault();
        if (default_ == null)
            return default_;

        for (Currency currency : mCurrencies) {
            if (id == currency.id()) {
                return currency;
            }
        }

        // An id with no match yields the first currency rather than null; null comes back only
        // when the list is empty.
        return default_;
    }
}
