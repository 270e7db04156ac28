/*
 * Holds a list of App entries for recent searches. It is null until setRecentlySearches is called,
 * and the list is stored and returned as given.
 */
package com.ralvevex.app4362.model.store;

import java.util.List;

public class RecentlySearchAppModel {

    private List<App> mRecentlySearches;
    
    public List<App> getRecentlySearches() {
        return mRecentlySearches;
    }
    
    public void setRecentlySearches(List<App> recentlySearches) {
        mRecentlySearches = recentlySearches;
    }
}
