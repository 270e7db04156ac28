/*
 * Final, immutable event wrapping one chat message. Among these events it alone implements the
 * Event marker interface.
 */
package com.ralvevex.app4362.model.eventbus.chat;

import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.eventbus.Event;

public final class ChatMessageReceivedEvent implements Event {

    private final ChatMessage mChatMessage;

    public ChatMessageReceivedEvent(ChatMessage chatMessage) {
        mChatMessage = chatMessage;
    }

    public ChatMessage chatMessage() {
        return mChatMessage;
    }
}
