/*
 * Key under which NotificationHandler stores the ChatMessage in a chat notification's intent.
 */
package com.ralvevex.app4362.component.notification;

public final class NotificationExtras {

    public static final String CHAT_MESSAGE_EXTRA = "CHAT_MESSAGE_EXTRA";

}
