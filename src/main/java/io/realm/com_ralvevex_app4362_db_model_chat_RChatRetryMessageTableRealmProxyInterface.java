package io.realm;

import com.ralvevex.app4362.db.model.chat.RChatMessage;

/**
 * conversationId is the primary key; retryMessages holds the unsent messages of that conversation.
 */
public interface com_ralvevex_app4362_db_model_chat_RChatRetryMessageTableRealmProxyInterface {
    public String realmGet$conversationId();
    public void realmSet$conversationId(String value);
    public RealmList<RChatMessage> realmGet$retryMessages();
    public void realmSet$retryMessages(RealmList<RChatMessage> value);
}
