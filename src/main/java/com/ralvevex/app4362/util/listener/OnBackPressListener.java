package com.ralvevex.app4362.util.listener;

/**
 * A fragment that wants the Back press first. Returns true when it consumed the press; by default
 * it does not, and the host handles Back as usual.
 */
public interface OnBackPressListener {
    default boolean onBackPressed() {
        return false;
    }
}
