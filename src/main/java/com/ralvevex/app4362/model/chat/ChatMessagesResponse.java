/*
 * Gson wrapper for a list of chat messages under the "messages" key; the list is null when that
 * key is absent.
 */
package com.ralvevex.app4362.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChatMessagesResponse {

    @SerializedName("messages")
    private List<ChatMessage> mMessages;

    public List<ChatMessage> messages() {
        return mMessages;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.mMessages = messages;
    }
}
