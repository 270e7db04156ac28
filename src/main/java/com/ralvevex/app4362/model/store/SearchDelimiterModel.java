/*
 * Search entry that carries only a title string, set once in the constructor and read back by
 * getDelimiterText.
 */
package com.ralvevex.app4362.model.store;

public class SearchDelimiterModel implements BaseSearchModel {

    private String mSearchDelimiterTitle;
    
    public SearchDelimiterModel(String title) {
        mSearchDelimiterTitle = title;
    }
    
    public String getDelimiterText() {
        return mSearchDelimiterTitle;
    }
}
