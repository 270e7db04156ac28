/*
 * Search entry that carries only a ShowMoreType, set in the constructor and returned unchanged by
 * getShowMoreType.
 */
package com.ralvevex.app4362.model.store;

import com.ralvevex.app4362.fragment.store.searchapp.ShowMoreType;

public class ShowMoreModel implements BaseSearchModel {

    private ShowMoreType mShowMoreType;
    
    public ShowMoreModel(ShowMoreType type) {
        mShowMoreType = type;
    }
    
    public ShowMoreType getShowMoreType() {
        return mShowMoreType;
    }
}
