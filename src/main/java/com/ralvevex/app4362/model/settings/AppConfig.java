/*
 * Root of the app configuration parsed by Gson, grouping currencies, brand, settings, style,
 * delivery providers, booking config, popups, terms of use, schedules and flags. Callers can use
 * the isXValid checks before the matching getter, because Gson leaves absent keys null for objects
 * and lists, false for booleans and 0 for ints. A few setters let code replace popups, settings,
 * the terms file name and the auth-popup flag after parsing.
 */
package com.ralvevex.app4362.model.settings;

import com.ralvevex.app4362.model.about.DailySchedule;
import com.ralvevex.app4362.model.about.TermsOfUse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    @SerializedName("currencies")
    private List<Currency> mCurrencies;

    @SerializedName("appBrand")
    private AppBrand mBrand;

    @SerializedName("settings")
    private AppSettings mSettings;

    @SerializedName("style")
    private AppStyle mAppStyle;

    @SerializedName("shipmentProviders")
    private List<DeliveryProvider> mDeliveryProviders;

    @SerializedName("isKramer")
    private boolean mIsKramer;

    @SerializedName("bookingSettingsConfig")
    private BookingConfig mBookingConfig;

    @SerializedName("appPopups")
    private List<AppPopup> mAppPopups;

    @SerializedName("termsOfUse")
    private TermsOfUse mTermsOfUse;

    /**
     * Defaults to 0 when the key is absent, which is the same as a zero-hour offset.
     */
    @SerializedName("timeOffsetInHours")
    private int mTimeOffsetInHours;

    @SerializedName("sessions")
    private List<DailySchedule> mDailySchedules;

    /**
     * The only field without the m prefix; its getter and setter use the same name pattern as the
     * JSON key.
     */
    @SerializedName("isAuthPopupEnable")
    private boolean isAuthPopupEnable;

    @SerializedName("termsOfUseFileName")
    private String mTermsOfUseFileName;

    public boolean isAuthPopupEnable() {
        return isAuthPopupEnable;
    }

    public void setAuthPopupEnable(boolean authPopupEnable) {
        isAuthPopupEnable = authPopupEnable;
    }

    public AppStyle getAppStyle() {
        return mAppStyle;
    }

    public List<AppPopup> getAppPopups() {
        return mAppPopups;
    }

    public void setAppPopups(List<AppPopup> appPopups) {
        mAppPopups = appPopups;
    }

    public TermsOfUse getTermsOfUse() {
        return mTermsOfUse;
    }

    public int timeOffsetInHours() {
        return mTimeOffsetInHours;
    }

    public List<DailySchedule> dailySchedules() {
        return mDailySchedules;
    }

    /**
     * False both for a missing list and for an empty one, for example "sessions": [] gives false.
     */
    public boolean isDailySchedulesValid() {
        return isListValid(mDailySchedules);
    }

    /**
     * A missing list yields a new empty list, so callers can loop without a null check; that list
     * is not stored, so adding to it leaves this config unchanged.
     */
    public List<Currency> currencies() {
        if (mCurrencies != null) {
            return mCurrencies;
        } else {
            return new ArrayList<>();
        }
    }

    public String getTermsOfUseFileName() {
        return mTermsOfUseFileName;
    }

    public void setTermsOfUseFileName(String termsOfUseFileName) {
        mTermsOfUseFileName = termsOfUseFileName;
    }

    public AppBrand brand() {
        return mBrand;
    }

    /**
     * Checks only for null; a present brand whose fields are all absent still counts as valid.
     */
    public boolean isBrandValid() {
        return mBrand != null;
    }

    public AppSettings settings() {
        return mSettings;
    }

    public void setSettings(AppSettings appSettings) {
        mSettings = appSettings;
    }

    public boolean isSettingsValid() {
        return mSettings != null;
    }

    public List<DeliveryProvider> deliveryProviders() {
        return mDeliveryProviders;
    }

    public boolean isDeliveryProvidersValid() {
        return isListValid(mDeliveryProviders);
    }

    /**
     * Shared by the schedule and delivery-provider checks: true only for a non-null list with at
     * least one element.
     */
    private boolean isListValid(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public BookingConfig bookingConfig() {
        return mBookingConfig;
    }

    public boolean isKramerApp() {
        return mIsKramer;
    }

    @Override
    public String toString() {
        // Only currencies, brand and settings are printed; the other fields stay out of the log
        // string.
        return AppConfig.class.getSimpleName() + ", currencies<" + mCurrencies + ">, brand<" + mBrand + ">, "
                + "settings<" + mSettings + ">";
    }
}
