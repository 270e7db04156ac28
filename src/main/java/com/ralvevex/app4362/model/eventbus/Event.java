package com.ralvevex.app4362.model.eventbus;

/**
 * Has no methods; implementing it only tags a class as an event.
 */
public interface Event {

    /*
        Marker interface for events
     */
}
