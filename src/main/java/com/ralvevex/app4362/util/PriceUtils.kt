/*
 * Formats the price of a booking service in the given currency.
 */
package com.ralvevex.app4362.util

import com.ralvevex.app4362.model.Price
import com.ralvevex.app4362.model.settings.Currency

object PriceUtils {

    fun getBookingServiceFormattedPrice(currency: Currency, prices: List<Price>): String {
        if (prices.isEmpty()) return ""

        // Only the first price whose currency id matches is formatted; no match also yields an
        // empty string.
        return prices.filter { it.currencyId() == currency.id() }
                .map { it.value() }
                .map { PriceFormatter.format(currency, it.toDouble()) }
                .firstOrNull() ?: ""
    }

}
