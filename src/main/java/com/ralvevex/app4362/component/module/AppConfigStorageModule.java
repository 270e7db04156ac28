/*
 * Supplies one AppConfigStorage per component: an anonymous implementation that saves each part of
 * an AppConfig as Gson JSON under its own SharedPreferences key and also keeps it in a field.
 * store writes every part and passes the currencies on to CurrenciesManager; each getter returns
 * its field and, while that is null, restores it from preferences first, so values outlive a
 * restart and a stored value is parsed only once. isValid depends on brand and settings being
 * available from either path.
 */
package com.ralvevex.app4362.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app4362.component.AppConfigStorage;
import com.ralvevex.app4362.model.about.DailySchedule;
import com.ralvevex.app4362.model.about.ShopSchedule;
import com.ralvevex.app4362.model.about.TermsOfUse;
import com.ralvevex.app4362.model.settings.AppBrand;
import com.ralvevex.app4362.model.settings.AppConfig;
import com.ralvevex.app4362.model.settings.AppPopup;
import com.ralvevex.app4362.model.settings.AppSettings;
import com.ralvevex.app4362.model.settings.AppStyle;
import com.ralvevex.app4362.model.settings.BookingConfig;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.settings.DeliveryProvider;
import com.ralvevex.app4362.model.tool.CurrenciesManager;
import com.ralvevex.app4362.util.ListParameterizedType;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Module
public class AppConfigStorageModule {

    /**
     * One key per config part; every value is written as Gson JSON, including the two booleans and
     * the plain file name string.
     */
    private static final String AUTH_POPUP_PREF = "AUTH_POPUP_PREF";
    private static final String KRAMER_APP_PREF = "KRAMER_APP_PREF";
    private static final String TERMS_OF_USE_PREF = "TERMS_OF_USE_PREF";
    private static final String TERMS_OF_USE_FILE_NAME_PREF = "TERMS_OF_USE_FILE_NAME_PREF";
    private static final String APP_POPUPS_PREF = "APP_POPUPS_PREF";
    private static final String SHOP_SCHEDULE_PREF = "SHOP_SCHEDULE_PREF";
    private static final String DELIVERY_PROVIDERS_PREF = "DELIVERY_PROVIDERS_PREF";
    private static final String APP_CURRENCIES_PREF = "APP_CURRENCIES_PREF";
    private static final String APP_BRAND_PREF = "APP_BRAND_PREF";
    private static final String APP_STYLE_PREF = "APP_STYLE_PREF";
    private static final String APP_SETTINGS_PREF = "APP_SETTINGS_PREF";
    private static final String BOOKING_CONFIG_PREF = "BOOKING_CONFIG_PREF";

    @Provides
    @Singleton
    AppConfigStorage provideAppConfigStorage(final SharedPreferences sharedPreferences, final Gson gson, final CurrenciesManager currenciesManager) {
        return new AppConfigStorage() {
            // Caches, set by the store helpers or filled lazily by the getters; null means not yet
            // known. The flags are Boolean wrappers so that null can stand apart from a stored
            // false.
            private Boolean isAuthPopupEnable;
            private Boolean isKramerApp;
            private TermsOfUse mTermsOfUse;
            private List<AppPopup> mAppPopups;
            private ShopSchedule mShopSchedule;
            private List<DeliveryProvider> mDeliveryProviders;
            private List<Currency> mAvailableCurrencies;
            private AppBrand mAppBrand;
            private AppStyle mAppStyle;
            private AppSettings mAppSettings;
            private BookingConfig mBookingConfig;

            @Override
            public void store(AppConfig appConfig) {
                // Every helper persists its part, and all except the file name helper also set the
                // matching field, so the getters return the new values without a disk read.
                storeShopSchedule(appConfig.timeOffsetInHours(), appConfig.dailySchedules());
                storeDeliveryProviders(appConfig.deliveryProviders());
                storeCurrencies(appConfig.currencies());
                storeIsAuthPopupEnable(appConfig.isAuthPopupEnable());
                storeIsKramerApp(appConfig.isKramerApp());
                storeAppPopups(appConfig.getAppPopups());
                storeAppBrand(appConfig.brand());
                storeAppStyle(appConfig.getAppStyle());
                storeAppSettings(appConfig.settings());
                storeTermsOfUseFileName(appConfig.getTermsOfUseFileName());
                storeTermsOfUse(appConfig.getTermsOfUse());
                storeBookingConfig(appConfig.bookingConfig());
                // The same currency list is also handed to CurrenciesManager, apart from the copy
                // saved here.
                currenciesManager.store(appConfig.currencies());
            }

            @Override
            public boolean isValid() {
                // Both getters can restore from preferences, so a config stored in an earlier run
                // still counts as valid; with neither key present the result is false.
                return appBrand() != null && appSettings() != null;
            }

            @Override
            public boolean isAuthPopupEnable() {
                // Restoring a missing key yields a null Boolean, which becomes false and is
                // cached, so only a later store changes it; a stored JSON true reads back as true.
                if (isAuthPopupEnable == null) {
                    Boolean isAuthPopup = restoreJsonObject(AUTH_POPUP_PREF, Boolean.class);
                    isAuthPopupEnable = isAuthPopup == null ? false : isAuthPopup;
                }
                return isAuthPopupEnable;
            }

            @Override
            public boolean isKramerApp() {
                if (isKramerApp == null) {
                    Boolean isKramer = restoreJsonObject(KRAMER_APP_PREF, Boolean.class);
                    isKramerApp = isKramer == null ? false : isKramer;
                }
                return isKramerApp;
            }

            @Override
            public List<AppPopup> appPopups() {
                // The field is set to an empty list before reading, so with nothing stored the
                // getter returns an empty list, never null, and does not read the preference
                // again.
                if (mAppPopups == null) {
                    mAppPopups = new ArrayList<>();
                    List<AppPopup> appPopups = restoreJsonList(APP_POPUPS_PREF, AppPopup.class);
                    if (appPopups != null) {
                        mAppPopups.addAll(appPopups);
                    }
                }
                return mAppPopups;
            }

            @Override
            public TermsOfUse termsOfUse() {
                // Unlike the list getters, a missing entry leaves the field null, so every call
                // tries the preference again until something is stored; shopSchedule, appBrand,
                // appStyle, appSettings and bookingConfig behave the same.
                if (mTermsOfUse == null) {
                    mTermsOfUse = restoreJsonObject(TERMS_OF_USE_PREF, TermsOfUse.class);
                }
                return mTermsOfUse;
            }

            @Override
            public String termsOfUserFileName() {
                // Not cached: each call reads and parses the preference anew, returning null when
                // it is absent.
                return restoreJsonObject(TERMS_OF_USE_FILE_NAME_PREF, String.class);
            }

            private void storeShopSchedule(int timeOffsetInHours, List<DailySchedule> dailySchedules) {
                // The offset and the daily schedules are joined into one ShopSchedule, the form
                // that shopSchedule() later restores.
                mShopSchedule = new ShopSchedule(timeOffsetInHours, dailySchedules);
                storeJsonObject(mShopSchedule, SHOP_SCHEDULE_PREF);
            }

            private void storeTermsOfUseFileName(String termsOfUse) {
                storeJsonObject(termsOfUse, TERMS_OF_USE_FILE_NAME_PREF);
            }

            private void storeIsAuthPopupEnable(boolean isAuthPopup) {
                isAuthPopupEnable = isAuthPopup;
                storeJsonObject(isAuthPopup, AUTH_POPUP_PREF);
            }

            private void storeIsKramerApp(boolean isKramerApp) {
                // The parameter hides the field of the same name, hence the explicit this.
                this.isKramerApp = isKramerApp;
                storeJsonObject(isKramerApp, KRAMER_APP_PREF);
            }

            private void storeTermsOfUse(TermsOfUse termsOfUse) {
                mTermsOfUse = termsOfUse;
                storeJsonObject(termsOfUse, TERMS_OF_USE_PREF);
            }

            private void storeBookingConfig(BookingConfig bookingConfig) {
                mBookingConfig = bookingConfig;
                storeJsonObject(bookingConfig, BOOKING_CONFIG_PREF);
            }
            @Override
            public ShopSchedule shopSchedule() {
                if (mShopSchedule == null) {
                    mShopSchedule = restoreJsonObject(SHOP_SCHEDULE_PREF, ShopSchedule.class);
                }
                return mShopSchedule;
            }

            private void storeDeliveryProviders(List<DeliveryProvider> deliveryProvider) {
                // Copies into a fresh list so later changes to the config's list don't reach the
                // cache; a null argument makes addAll throw a NullPointerException before anything
                // is written.
                mDeliveryProviders = new ArrayList<>();
                mDeliveryProviders.addAll(deliveryProvider);
                storeJsonObject(mDeliveryProviders, DELIVERY_PROVIDERS_PREF);
            }

            private void storeCurrencies(List<Currency> availableCurrencies) {
                mAvailableCurrencies = new ArrayList<>();
                // Same copy-then-persist step as the delivery providers; the copy, not the
                // argument, is what gets serialized.
                mAvailableCurrencies.addAll(availableCurrencies);
                storeJsonObject(mAvailableCurrencies, APP_CURRENCIES_PREF);
            }

            private void storeAppPopups(List<AppPopup> appPopups) {
                mAppPopups = new ArrayList<>();
                mAppPopups.addAll(appPopups);
                storeJsonObject(mAppPopups, APP_POPUPS_PREF);
            }

            @Override
            public List<DeliveryProvider> deliveryProviders() {
                // Lazy restore with an empty-list fallback, as in appPopups().
                if (mDeliveryProviders == null) {
                    mDeliveryProviders = new ArrayList<>();
                    List<DeliveryProvider> deliveryProviders = restoreJsonList(DELIVERY_PROVIDERS_PREF, DeliveryProvider.class);
                    if (deliveryProviders != null) {
                        mDeliveryProviders.addAll(deliveryProviders);
                    }
                }
                return mDeliveryProviders;
            }

            @Override
            public List<Currency> availableCurrencies() {
                if (mAvailableCurrencies == null) {
                    mAvailableCurrencies = new ArrayList<>();
                    List<Currency> currencies = restoreJsonList(APP_CURRENCIES_PREF, Currency.class);
                    if (currencies != null) {
                        mAvailableCurrencies.addAll(currencies);
                    }
                }
                return mAvailableCurrencies;
            }

            private void storeAppBrand(AppBrand appBrand) {
                mAppBrand = appBrand;
                storeJsonObject(mAppBrand, APP_BRAND_PREF);
            }

            private void storeAppStyle(AppStyle appStyle) {
                mAppStyle = appStyle;
                storeJsonObject(mAppStyle, APP_STYLE_PREF);
            }

            @Override
            public AppBrand appBrand() {
                if (mAppBrand == null) {
                    mAppBrand = restoreJsonObject(APP_BRAND_PREF, AppBrand.class);
                }
                return mAppBrand;
            }

            @Override
            public AppStyle appStyle() {
                if (mAppStyle == null) {
                    mAppStyle = restoreJsonObject(APP_STYLE_PREF, AppStyle.class);
                }
                return mAppStyle;
            }

            private void storeAppSettings(AppSettings appSettings) {
                mAppSettings = appSettings;
                storeJsonObject(mAppSettings, APP_SETTINGS_PREF);
            }

            @Override
            public AppSettings appSettings() {
                if (mAppSettings == null) {
                    mAppSettings = restoreJsonObject(APP_SETTINGS_PREF, AppSettings.class);
                }
                return mAppSettings;
            }

            @Override
            public BookingConfig bookingConfig() {
                if (mBookingConfig == null) {
                    mBookingConfig = restoreJsonObject(BOOKING_CONFIG_PREF, BookingConfig.class);
                }
                return mBookingConfig;
            }

            // Writes through apply(), which updates the in-memory preferences at once and saves to
            // disk in the background, so a read right after sees the new value.
            private void storeJsonObject(Object object, String key) {
                String jsonObject = gson.toJson(object);
                sharedPreferences.edit()
                        .putString(key, jsonObject)
                        .apply();
            }

            private <T> T restoreJsonObject(String key, Class<T> aClass) {
                // A missing key gives a null string and Gson returns null for it, which the object
                // getters treat as not stored.
                String jsonObject = sharedPreferences.getString(key, null);
                return gson.fromJson(jsonObject, aClass);
            }

            private <T> List<T> restoreJsonList(String key, Class<T> aClass) {
                // A ListParameterizedType carries the element class, which a plain Class cannot,
                // so Gson knows to build a List of T; callers guard against a null result when
                // nothing is stored.
                String jsonList = sharedPreferences.getString(key, "");
                return gson.fromJson(jsonList, new ListParameterizedType(aClass));
            }
        };
    }

}
