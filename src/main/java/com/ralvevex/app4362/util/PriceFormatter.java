/*
 * Turns prices into text: the currency symbol followed by the amount with two decimals. The amount
 * comes from a Priceable, a Discountable or a TotalPriceable for the currency's id, or from a
 * plain double. A null currency yields an empty string.
 */
package com.ralvevex.app4362.util;

import android.support.annotation.NonNull;

import com.ralvevex.app4362.model.Priceable;
import com.ralvevex.app4362.model.TotalPriceable;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.Discountable;

import java.util.Locale;

public class PriceFormatter {

    /**
     * With symbol "$" and 3.5, this gives "$3.50" where the default locale uses a dot separator
     * and "$3,50" where it uses a comma.
     */
    private static final String PRICE_FORMAT = "%.2f";

    public static String format(@NonNull Currency currency, Priceable productVariant) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, productVariant.price(currency.id())) : "";
    }

    /**
     * Only this overload also checks its second argument, returning an empty string for a null
     * discountable.
     */
    public static String format(@NonNull Currency currency, Discountable discountable) {
        return isCurrencyValid(currency) && null != discountable ? getFormattedPrice(currency, discountable.discountedPrice(currency.id())) : "";
    }

    public static String format(@NonNull Currency currency, TotalPriceable productVariant) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, productVariant.totalPrice(currency.id())) : "";
    }

    public static String format(@NonNull Currency currency, double price) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, price) : "";
    }

    private static String getFormattedPrice(@NonNull Currency currency, double price) {
        // The symbol becomes part of the format pattern, so a percent sign in it would be read as
        // a format directive.
        return String.format(Locale.getDefault(), currency.symbol() + PRICE_FORMAT, price);
    }

    private static boolean isCurrencyValid(Currency currency) {
        return currency != null;
    }

}
