/*
 * Marker interface with no methods, implemented by App, SearchDelimiterModel and ShowMoreModel so
 * that each can be typed as a BaseSearchModel.
 */
package com.ralvevex.app4362.model.store;

public interface BaseSearchModel {

}
