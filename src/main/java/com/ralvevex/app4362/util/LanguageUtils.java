/*
 * Looks up AccountLanguage constants by short name or by numeric code, falling back to the first
 * candidate when nothing matches.
 */
package com.ralvevex.app4362.util;

import com.ralvevex.app4362.model.settings.AccountLanguage;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class LanguageUtils {

    public static final String ENGLISH_LANGUAGE_CODE = "en";

    public static List<AccountLanguage> getLanguageCodes() {
        // Builds a new mutable list of every constant, in declaration order.
        return new ArrayList<>(EnumSet.allOf(AccountLanguage.class));
    }

    public static AccountLanguage getLanguageByShortName(String shortName, List<AccountLanguage> array) {
        for (AccountLanguage language : array) {
            if (shortName.equals(language.getLanguageShortName())) {
                return language;
            }
        }
        // Falls back to the list's first element; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return array.get(0);
    }

    public static AccountLanguage getLanguageById(int languageId) {
        AccountLanguage[] array = AccountLanguage.values();
        for (AccountLanguage language : array) {
            if (language.getLanguageCode() == languageId) {
                return language;
            }
        }
        // An unknown id resolves to the first declared constant.
        return array[0];
    }
}
