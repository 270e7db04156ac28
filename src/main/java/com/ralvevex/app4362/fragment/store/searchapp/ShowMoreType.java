/*
 * Two constants that tell popular searches apart from recent searches.
 */
package com.ralvevex.app4362.fragment.store.searchapp;

public enum ShowMoreType {
    POPULAR_SEARCH, RECENTLY_SEARCH;
}
