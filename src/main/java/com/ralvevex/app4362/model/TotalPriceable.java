/*
 * Supplies a total price as a double for a given position.
 */
package com.ralvevex.app4362.model;

public interface TotalPriceable {

	double totalPrice(int pos);
}
