/*
 * Chooses the currency to display from the menu controller, keeping the current one only when its
 * id appears among the configured currencies.
 */
package com.ralvevex.app4362.util

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.settings.Currency

object CurrencyUtils {

    fun currentCurrency(menuController: MenuController): Currency {
        val availableCurrencies = menuController.appConfigStorage().availableCurrencies()
        val currentCurrency = menuController.getCurrency()
        return if (availableCurrencies.any { it.id() == currentCurrency.id() }) {
            currentCurrency
        } else {
            // Fallback to the first configured currency; an empty list makes this index throw.
            availableCurrencies[0]
        }
    }
}
