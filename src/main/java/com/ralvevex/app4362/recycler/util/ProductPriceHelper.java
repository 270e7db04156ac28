/*
 * Fills price TextViews for product list rows and product details. Each entry point first returns
 * early when prices are hidden. Otherwise it picks what to price: the product, its lowest-priced
 * dimension or a selected dimension. updatePrice or updateDiscountPrice then formats that price
 * with PriceFormatter in the given currency. getValidCurrency chooses that currency from the menu
 * controller's configuration.
 */
package com.ralvevex.app4362.recycler.util;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.Priceable;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.shop.Discountable;
import com.ralvevex.app4362.model.shop.productdetails.BaseProductModel;
import com.ralvevex.app4362.model.shop.productdetails.Dimension;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.PriceFormatter;
import com.ralvevex.app4362.util.Utils;

import java.util.List;

public class ProductPriceHelper {

    /**
     * lowestPrice and discountPrice may be null and are then skipped; regularPrice is required.
     */
    public static void showListProductPrices(boolean hidePrices, BaseProductModel product, Currency currency,
                                             TextView lowestPrice, TextView regularPrice, TextView discountPrice) {
        // Only regularPrice is hidden here; the optional views keep whatever visibility they had.
        if (hidePrices) {
            regularPrice.setVisibility(View.GONE);
            return;
        }

        // A product with dimensions shows the price of the dimension that lowestPriceDimension
        // returns for the currency id, with the lowest-price label shown and no crossed-out price.
        // No discount applies in this branch.
        if (product.isAnyDimension()) {
            if (lowestPrice != null) {
                lowestPrice.setVisibility(View.VISIBLE);
            }
            if (discountPrice != null) {
                discountPrice.setVisibility(View.GONE);
            }
            regularPrice.setText(PriceFormatter.format(currency,
                    product.lowestPriceDimension(currency.id(), product.getDimensions()).price(currency.id())));
        } else {
            if (lowestPrice != null) {
                lowestPrice.setVisibility(View.GONE);
            }
            if (product.isDiscount()) {
                // The product is both the Priceable and the Discountable, so the crossed-out text
                // shows its full price and the main text its discounted price.
                updateDiscountPrice(discountPrice, regularPrice, currency, product, product);
            } else {
                updatePrice(discountPrice, regularPrice, currency, product);
            }
        }
    }

    /**
     * With a null selectedDimension the product-level price is used, even when the product has
     * dimensions.
     */
    public static void initPriceProductDetails(boolean hidePrices, ProductModel product, Currency currency,
                                               Dimension selectedDimension, TextView regularPrice, TextView crossedOutPrice) {
        if (hidePrices) {
            regularPrice.setVisibility(View.GONE);
            return;
        }

        if (product.isAnyDimension() && null != selectedDimension) {
            if (selectedDimension.isDiscount()) {
                // The selected dimension supplies both the full and the discounted price.
                updateDiscountPrice(crossedOutPrice, regularPrice, currency, selectedDimension, selectedDimension);
            } else {
                updatePrice(crossedOutPrice, regularPrice, currency, selectedDimension);
            }
        } else {
            if (product.isDiscount()) {
                updateDiscountPrice(crossedOutPrice, regularPrice, currency, product, product);
            } else {
                updatePrice(crossedOutPrice, regularPrice, currency, product);
            }
        }
    }

    /**
     * Looks up the currency itself and passes no dimension, so it always shows the product-level
     * price.
     */
    public static void initPriceProductDetails(boolean hidePrices, ProductModel product, MenuController menuController,
                                               TextView regularPrice, TextView discountPrice) {
        initPriceProductDetails(hidePrices, product, getValidCurrency(menuController), null, regularPrice, discountPrice);
    }

    /**
     * Returns the controller's current currency if an available currency has the same id, and
     * otherwise the first available currency. Example: current id 3 and available ids [1, 2] give
     * the currency with id 1. When Utils.isEmpty reports the list empty, the result is null.
     */
    public static Currency getValidCurrency(MenuController menuController) {
        Currency currentCurrency = menuController.getCurrency();
        List<Currency> currencies = menuController.appConfigStorage().availableCurrencies();
        Currency currency = null;
        if (!Utils.isEmpty(currencies)) {
            boolean currencyExist = false;
            for (Currency availableCurrency : currencies) {
                if (availableCurrency.id() == currentCurrency.id()) {
                    currencyExist = true;
                    break;
                }
            }

            // The loop only sets the flag, so an id match keeps the current currency object rather
            // than the matching list entry.
            currency = currencyExist ? currentCurrency : currencies.get(0);
        }

        return currency;
    }

    /**
     * Hides the crossed-out view rather than clearing its text, so a view reused from a discounted
     * row does not show a stale full price.
     */
    private static void updatePrice(TextView crossedOutPrice, TextView regularPrice, Currency currency, Priceable product) {
        if (crossedOutPrice != null) {
            crossedOutPrice.setVisibility(View.GONE);
        }
        regularPrice.setText(PriceFormatter.format(currency, product.price(currency.id())));
    }

    private static void updateDiscountPrice(TextView crossedOutPrice, TextView regularPrice,
                                            Currency currency, Priceable product, Discountable discount) {
        if (crossedOutPrice != null) {
            crossedOutPrice.setVisibility(View.VISIBLE);
            // OR-ing keeps the existing paint flags and adds strike-through. updatePrice never
            // removes the flag but hides the view instead.
            crossedOutPrice.setPaintFlags(crossedOutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            crossedOutPrice.setText(PriceFormatter.format(currency, product.price(currency.id())));
        }
        // Example: with a full price of 100 and a discounted price of 80, the struck-through view
        // shows 100 and this view shows 80, both formatted for the currency.
        regularPrice.setText(PriceFormatter.format(currency, discount.discountedPrice(currency.id())));
    }
}
