/*
 * Wraps one conversation id under the JSON key "conversationId"; it has no getter, so the value is
 * only read through serialization.
 */
package com.ralvevex.app4362.model.chat;

import com.google.gson.annotations.SerializedName;

public class ConversationId {

    @SerializedName("conversationId")
    private String mConversationId;

    public ConversationId(String conversationId) {
        mConversationId = conversationId;
    }

}
