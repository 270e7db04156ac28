/*
 * Immutable event wrapping one ChatSeenModel, set in the constructor and returned by seenModel.
 */
package com.ralvevex.app4362.model.eventbus.chat;

import com.ralvevex.app4362.model.chat.ChatSeenModel;

public class ChatMessageSeenEvent {

    private final ChatSeenModel mSeenModel;

    public ChatMessageSeenEvent(ChatSeenModel seenModel) {
        mSeenModel = seenModel;
    }

    public ChatSeenModel seenModel() {
        return mSeenModel;
    }
}
