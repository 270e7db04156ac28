/*
 * Gson model for a typing notice that names a conversation and the member typing; only the
 * conversation id has an accessor and appears in toString.
 */
package com.ralvevex.app4362.model.chat;

import com.google.gson.annotations.SerializedName;

public class ChatIsTypingModel {

    @SerializedName("conversationId")
    private String mConversationId;

    @SerializedName("member")
    private ChatMember mMember;

    public String conversationId() {
        return mConversationId;
    }

    @Override
    public String toString() {
        return ChatIsTypingModel.class.getSimpleName() + ", conversationId<" + mConversationId + ">";
    }

}
