/*
 * Holds the text and at most one attachment entered before a conversation exists; it is
 * Serializable, as is the ChatConversationData that holds it.
 */
package com.ralvevex.app4362.model.chat;

import com.ralvevex.app4362.model.file.ServerAttachment;

import java.io.Serializable;

public class ChatInitialMessage implements Serializable {

    private String mBody;
    private ServerAttachment mAttachment;

    public void setBody(String mEnteredMessage) {
        this.mBody = mEnteredMessage;
    }

    public String body() {
        return mBody;
    }

    public void setAttachment(ServerAttachment attachment) {
        this.mAttachment = attachment;
    }

    public ServerAttachment attachment() {
        return mAttachment;
    }

    @Override
    public String toString() {
        // The attachment is printed through its own toString, or as "null" when unset.
        return ChatInitialMessage.class.getSimpleName() + ", body<" + mBody + ">, attachment<" + mAttachment + ">";
    }

}
