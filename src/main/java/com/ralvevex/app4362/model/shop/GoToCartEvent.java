package com.ralvevex.app4362.model.shop;

/**
 * Posted when the client chooses to go to the cart from the shopping dialog.
 */
public class GoToCartEvent {
}
