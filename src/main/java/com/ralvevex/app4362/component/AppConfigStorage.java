/*
 * Contract that takes a whole AppConfig through store and exposes typed getters for brand, style,
 * settings, currencies, popups, shop schedule, delivery providers, booking config, terms of use
 * and several flags. How the data is kept, and what isValid checks, is left to each
 * implementation.
 */
package com.ralvevex.app4362.component;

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

import java.util.List;

public interface AppConfigStorage {

    void store(AppConfig config);
    /**
     * The getters declared below carry no null or default rules of their own, so those come from
     * the implementation as well.
     */
    boolean isValid();
    AppBrand appBrand();
    AppStyle appStyle();
    AppSettings appSettings();
    boolean isAuthPopupEnable();
    String termsOfUserFileName();
    boolean isKramerApp();
    List<Currency> availableCurrencies();
    List<AppPopup> appPopups();
    ShopSchedule shopSchedule();
    List<DeliveryProvider> deliveryProviders();
    BookingConfig bookingConfig();
    TermsOfUse termsOfUse();
}
