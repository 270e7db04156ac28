/*
 * Carries one int position, fixed at construction since no setter exists.
 */
package com.ralvevex.app4362.model.eventbus.shop;

public class DismissDialogEvent {

    private int mShowPosition;

    public DismissDialogEvent(int showPosition) {
        mShowPosition = showPosition;
    }

    public int getShowPosition() {
        return mShowPosition;
    }
}
