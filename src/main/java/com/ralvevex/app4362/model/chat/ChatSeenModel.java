/*
 * Immutable pair of a conversation id and a message id, serialized under "conversationId" and
 * "messageId".
 */
package com.ralvevex.app4362.model.chat;

import com.google.gson.annotations.SerializedName;

public class ChatSeenModel {

    @SerializedName("conversationId")
    private String mConversationId;

    @SerializedName("messageId")
    private int mMessageId;

    /**
     * Neither value is checked; a null conversation id is kept as given.
     */
    public ChatSeenModel(String conversationId, int messageId) {
        mConversationId = conversationId;
        mMessageId = messageId;
    }

    public String conversationId() {
        return mConversationId;
    }

    public int messageId() {
        return mMessageId;
    }

    @Override
    public String toString() {
        return ChatSeenModel.class.getSimpleName() + ", conversationId<" + mConversationId + ">, messageId<" + mMessageId + ">";
    }
}
