package com.ralvevex.app4362.model.shop;

/**
 * Implementers give their price after a discount in the given currency.
 */
public interface Discountable {

    double discountedPrice(int currencyId);
}
