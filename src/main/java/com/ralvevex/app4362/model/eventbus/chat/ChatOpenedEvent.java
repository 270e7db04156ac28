/*
 * Event carrying a conversation id string, supplied at construction and read through
 * getConversationId.
 */
package com.ralvevex.app4362.model.eventbus.chat;

public class ChatOpenedEvent {

    private String mConversationId;

    public ChatOpenedEvent(String conversationId) {
        mConversationId = conversationId;
    }

    public String getConversationId() {
        return mConversationId;
    }
}
