package com.ralvevex.app4362.db.model.chat;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_ralvevex_app4362_db_model_chat_RChatRetryMessageTableRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The unsent messages of one conversation, keyed by conversationId. A new table starts with an
 * empty list, so messages can be added before it is stored.
 */
public class RChatRetryMessageTable extends RealmObject implements
        com_ralvevex_app4362_db_model_chat_RChatRetryMessageTableRealmProxyInterface {

    @PrimaryKey
    private String conversationId;

    private RealmList<RChatMessage> retryMessages = new RealmList<>();

    public RChatRetryMessageTable() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public RealmList<RChatMessage> realmGet$retryMessages() {
        return retryMessages;
    }

    @Override
    public void realmSet$retryMessages(RealmList<RChatMessage> retryMessages) {
        this.retryMessages = retryMessages;
    }
}
