/*
 * Declares a single callback, update(), that takes no arguments and returns nothing.
 */
package com.ralvevex.app4362.recycler;

public interface OnUpdateListener {
    void update();
}
