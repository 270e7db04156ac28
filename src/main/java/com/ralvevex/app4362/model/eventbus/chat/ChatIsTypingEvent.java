/*
 * Immutable event wrapping one ChatIsTypingModel, fixed in the constructor and returned unchanged
 * by isTypingModel.
 */
package com.ralvevex.app4362.model.eventbus.chat;

import com.ralvevex.app4362.model.chat.ChatIsTypingModel;

public class ChatIsTypingEvent {

    private final ChatIsTypingModel mIsTypingModel;

    public ChatIsTypingEvent(ChatIsTypingModel model) {
        mIsTypingModel = model;
    }

    public ChatIsTypingModel isTypingModel() {
        return mIsTypingModel;
    }
}
