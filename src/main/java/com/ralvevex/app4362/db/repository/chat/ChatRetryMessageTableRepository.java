/*
 * Keeps a Realm table for each conversation id that holds chat messages waiting to be retried. add
 * runs in one transaction. It looks up the table by conversationId and, when none exists, builds
 * one and copies it in. Otherwise it appends to the existing managed list. toValuesList converts
 * the stored messages back into ChatMessage objects. The default Realm is opened when the
 * repository is created and held until close.
 */
package com.ralvevex.app4362.db.repository.chat;

import com.ralvevex.app4362.db.RealmUtils;
import com.ralvevex.app4362.db.model.chat.RChatMessage;
import com.ralvevex.app4362.db.model.chat.RChatRetryMessageTable;
import com.ralvevex.app4362.db.repository.OneToManyRepository;
import com.ralvevex.app4362.model.chat.ChatMessage;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChatRetryMessageTableRepository implements OneToManyRepository<String, ChatMessage> {

    private final Realm mRealm = Realm.getDefaultInstance();

    private RChatRetryMessageTable findRChatRetryMessageTable(String conversationId) {
        return mRealm.where(RChatRetryMessageTable.class).equalTo("conversationId", conversationId).findFirst();
    }

    @Override
    public void add(String conversationId, ChatMessage rRetryMessage) {
        Timber.d("add, key " + conversationId + ", value " + rRetryMessage);
        // The lookup and both write paths below run inside this one transaction, which is
        // committed at the end of the method.
        mRealm.beginTransaction();
        Timber.d("add, beginTransaction called");
        RChatRetryMessageTable existingTable = findRChatRetryMessageTable(conversationId);
        Timber.d("add, existingTable " + existingTable);
        if (existingTable == null) {
            // The new table starts unmanaged. copyToRealmOrUpdate below stores it together with
            // its message list.
            RChatRetryMessageTable newTable = new RChatRetryMessageTable();
            newTable.realmSet$conversationId(conversationId);
            RChatMessage chatRRetryMessage = (RChatMessage)new RChatMessage().toRealmObject(mRealm, rRetryMessage);
            newTable.realmGet$retryMessages().add(chatRRetryMessage);
            Timber.d("add, execute, retryMessages isManaged " + newTable.realmGet$retryMessages().isManaged());
            Timber.d("add, execute, rRetryMessage isManaged " + chatRRetryMessage.isManaged());
            Timber.d("add, execute, add newTable " + newTable);
            mRealm.copyToRealmOrUpdate(newTable);
        } else {
            Timber.d("existing table " + existingTable);
            RChatMessage _rRetryMessage = (RChatMessage)new RChatMessage().toRealmObject(mRealm, rRetryMessage);
            // The existing table is already managed, so appending to its list writes directly and
            // no copy is needed.
            existingTable.realmGet$retryMessages().add(_rRetryMessage);
        }
        mRealm.commitTransaction();
    }

    @Override
    public void update(ChatMessage obj) {}

    @Override
    public void remove(ChatMessage obj) {
        // Matches by the message's randomId alone, with no conversation id involved.
        RealmUtils.remove(mRealm, RChatMessage.class, "randomId", obj.randomId());
    }

    @Override
    public List<ChatMessage> toValuesList(String conversationId) {
        RChatRetryMessageTable table = findRChatRetryMessageTable(conversationId);
        List<ChatMessage> messages = new ArrayList<>();
        // Returns an empty list, not null, when the conversation has no table or the table's list
        // is null.
        if (table != null && table.realmGet$retryMessages() != null) {
            for (RChatMessage rMsg: (RealmList<RChatMessage>) table.realmGet$retryMessages()) {
                // Each stored message converts itself by passing itself as src.
                ChatMessage msg = rMsg.fromRealm(rMsg);
                messages.add(msg);
            }
        }
        return messages;
    }

    @Override
    public void close()  {
        mRealm.close();
    }
}
