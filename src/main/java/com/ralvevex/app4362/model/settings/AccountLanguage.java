/*
 * Fixed list of account languages, each holding a numeric code, a short tag and a display name;
 * Gson reads and writes a constant as the string in its @SerializedName, for example "3" maps to
 * GERMAN.
 */
package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

public enum AccountLanguage {
    /**
     * Each annotation string is the same number as the constructor's first argument, so the JSON
     * form and getLanguageCode() agree; keep them in step when adding a constant.
     */
    @SerializedName("0")
    ENGLISH(0, "en", "English (English)"),
    @SerializedName("1")
    HEBREW(1, "iw", "Hebrew (\u05e2\u05d1\u05e8\u05d9\u05ea)"),
    @SerializedName("2")
    SPANISH(2, "es", "Spanish (Espa\u00f1ol)"),
    @SerializedName("3")
    GERMAN(3, "de", "German (Deutsch)"),
    @SerializedName("4")
    CHINESE(4, "zh", "Chinese (\u4e2d\u6587)"),
    @SerializedName("5")
    ARABIC(5, "ar", "Arabic (\u0627\u0644\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u064e\u0651\u0629)"),
    @SerializedName("6")
    FRENCH(6, "fr", "French (Fran\u00e7ais)"),
    @SerializedName("7")
    UKRAINIAN(7, "uk", "Ukrainian (\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430)"),
    @SerializedName("8")
    POLISH(8, "pl", "Polish (Polski)"),
    @SerializedName("9")
    RUSSIAN(9, "ru", "Russian (\u0420\u0443\u0441\u0441\u043a\u0438\u0439)"),
    @SerializedName("10")
    ITALIAN(10, "it", "Italian (Italiano)"),
    @SerializedName("11")
    PORTUGUESE(11, "pt", "Portuguese (Portugu\u00eas)");

    private int mLanguageCode;
    private String mLanguageShortName;
    private String mLanguageFullName;

    /**
     * Enum constructors run once per constant when the class loads, so these fields are set once
     * and never reassigned.
     */
    AccountLanguage(int languageCode, String shortName, String fullName) {
        mLanguageCode = languageCode;
        mLanguageShortName = shortName;
        mLanguageFullName = fullName;
    }

    public int getLanguageCode() {
        return mLanguageCode;
    }

    /**
     * Returns the second constructor argument, for example "de" for GERMAN.
     */
    public String getLanguageShortName() {
        return mLanguageShortName;
    }

    /**
     * Returns the third constructor argument, as given in the constant's declaration.
     */
    public String getLanguageFullName() {
        return mLanguageFullName;
    }
}
