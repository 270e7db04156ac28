package com.ralvevex.app4362.model.eventbus.shop;

/**
 * Simple event for communicate using {@link org.greenrobot.eventbus.EventBus}
 */

public class GoToSubCategoriesEvent {
}
