/*
 * Supplies a price as a double for a given position.
 */
package com.ralvevex.app4362.model;

public interface Priceable {

    double price(int pos);
}
