/*
 * Picks one price value from a product's price list for a currency id, giving 0.0 when the list is
 * empty or no price matches.
 */
package com.ralvevex.app4362.model.tool;

import com.ralvevex.app4362.model.Price;

import java.util.List;

public class ShopPriceExtractor {

    public static double extract(List<Price> productPrices, int preferredCurrencyId) {
        if (productPrices.isEmpty()) {
            return 0.0;
        }

        // -1 means no preferred currency, so the first price is used.
        if (preferredCurrencyId == -1) {
            return productPrices.get(0).value();
        }

        for (Price price : productPrices) {
            if (price.currencyId() == preferredCurrencyId) {
                return price.value();
            }
        }

        return 0.0;
    }
}
