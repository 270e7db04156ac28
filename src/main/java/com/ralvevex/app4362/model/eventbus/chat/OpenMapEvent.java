/*
 * Event carrying one Coordinates value, set in the constructor and returned by getCoordinates; it
 * has no setter.
 */
package com.ralvevex.app4362.model.eventbus.chat;

import com.ralvevex.app4362.model.about.Coordinates;

public class OpenMapEvent {

    private Coordinates mCoordinates;

    public OpenMapEvent(Coordinates coordinates) {
        mCoordinates = coordinates;
    }

    public Coordinates getCoordinates() {
        return mCoordinates;
    }
}
