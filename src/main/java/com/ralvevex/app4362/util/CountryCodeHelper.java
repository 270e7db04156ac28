/*
 * Converts between ISO country codes and country names shown in the device's default locale, and
 * reads the user's country from the telephony service. getCountryCode rebuilds the full sorted map
 * through getCountries on every call and scans it, so a name must match a localized display name
 * exactly.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class CountryCodeHelper {
    public static String getCountryName(String data){
        // An empty code yields a fixed country name instead of a lookup.
        if(Utils.isEmpty(data)){
            return "Israel";
        } else {
            Locale locale = new Locale("", data);
            String countryName = locale.getDisplayCountry();

            return countryName;
        }
    }

    public static HashMap<String, String> getCountries(){
        String[] isoCountryCodes = Locale.getISOCountries();
        HashMap<String, String> countryNamesByCode = new HashMap<>();
        for (String code : isoCountryCodes) {
            Locale locale = new Locale("", code);
            String countryName = locale.getDisplayCountry();
            countryNamesByCode.put(code, countryName);
            Timber.d("countries" + code + " " + countryName);
        }
        // Sorting by display name makes iteration follow alphabetical name order.
        countryNamesByCode = MapUtil.sortByValues(countryNamesByCode);
        return countryNamesByCode;
    }

    public static String getCountryCode(String countryName){
        for(Map.Entry<String,String> entry : getCountries().entrySet()) {
            String value = entry.getValue();
            String key = entry.getKey();
            if (value.equals(countryName)){
                return key;
            }
        }
        // An empty string signals that no display name matched.
        return "";
    }

    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // The SIM country is preferred. The network country is tried only when the SIM value
            // is missing or not two characters long and the phone is not CDMA.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA device
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) { }
        // Reached when neither source gave a two-letter code or when any exception was thrown,
        // which the empty catch swallows.
        return null;
    }

}
