package com.ralvevex.app4362.db.model.chat

import com.google.gson.Gson
import com.ralvevex.app4362.db.model.RealmConvertAdapter
import com.ralvevex.app4362.model.chat.ChatMessage
import io.realm.Realm
import io.realm.RealmObject

/**
 * An unsent chat message. randomId and conversationId are kept as fields for lookups; the whole
 * message (members, attachments, location, owner, status) is kept as its JSON.
 */
open class RChatMessage : RealmObject(), RealmConvertAdapter<ChatMessage> {

    var randomId: String? = null
    var conversationId: String? = null
    var json: String? = null

    override fun toRealmObject(realm: Realm, message: ChatMessage?): RealmObject? {
        if (message == null) {
            return null
        }
        return realm.createObject(RChatMessage::class.java).apply {
            this.randomId = message.randomId()
            this.conversationId = message.conversationId()
            this.json = Gson().toJson(message)
        }
    }

    override fun fromRealm(obj: RealmObject?): ChatMessage? {
        return (obj as RChatMessage?)?.json?.let { Gson().fromJson(it, ChatMessage::class.java) }
    }
}
