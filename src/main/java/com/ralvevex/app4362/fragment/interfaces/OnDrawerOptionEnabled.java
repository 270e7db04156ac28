/*
 * Exposes one boolean query on whether a navigation drawer may be enabled.
 */
package com.ralvevex.app4362.fragment.interfaces;

public interface OnDrawerOptionEnabled {

    boolean isDrawerEnabled();
}
