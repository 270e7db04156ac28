package com.ralvevex.app4362.model.eventbus.event;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 */

public class CancelPopupsEvent {
}
