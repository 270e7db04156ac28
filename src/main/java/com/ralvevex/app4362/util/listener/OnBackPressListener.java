package com.ralvevex.app4362.util.listener;

/**
 * A fragment that wants the Back press first. Returns true when it consumed the press.
 */
public interface OnBackPressListener {
    boolean onBackPressed();
}
