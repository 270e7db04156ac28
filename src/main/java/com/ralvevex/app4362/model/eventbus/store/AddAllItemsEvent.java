/*
 * Pairs a ShowMoreType with an int position, both set only in the constructor and exposed through
 * getters; nothing else can change them afterwards.
 */
package com.ralvevex.app4362.model.eventbus.store;

import com.ralvevex.app4362.fragment.store.searchapp.ShowMoreType;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 */

public class AddAllItemsEvent {

    private ShowMoreType mShowMoreType;
    private int mPosition;

    public AddAllItemsEvent(ShowMoreType showMoreType, int position) {
        super();

        mShowMoreType = showMoreType;
        mPosition = position;
    }

    public ShowMoreType getShowMoreType() {
        return mShowMoreType;
    }

    /**
     * Returns the position exactly as given, with no range check here.
     */
    public int getPosition() {
        return mPosition;
    }
}
