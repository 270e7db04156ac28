/*
 * Field-free event type; an instance carries no data beyond its class.
 */
package com.ralvevex.app4362.model.eventbus;

public class DrawerOpenedEvent {
}
