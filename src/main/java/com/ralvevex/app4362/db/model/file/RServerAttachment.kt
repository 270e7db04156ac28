/*
 * Maps a ServerAttachment to and from a Realm-managed RServerAttachment record, copying the names,
 * thumbnail, type, length and a nested media size. toRealmObject creates the managed record in the
 * given Realm and hands the nested size to RMediaSize. fromRealm builds a plain ServerAttachment
 * from a stored record. Both directions return null for null input.
 */
package com.ralvevex.app4362.db.model.file

import com.ralvevex.app4362.db.model.RealmConvertAdapter
import com.ralvevex.app4362.model.file.ServerAttachment
import io.realm.Realm
import io.realm.RealmObject

open class RServerAttachment : RealmObject(), RealmConvertAdapter<ServerAttachment> {

    var fileName: String? = null
    var displayName: String? = null

    var thumbnail: String? = null

    var type: Int = 0
    var length: Long = 0

    var mediaSize: RMediaSize? = null

    /**
     * Realm's createObject must be called inside a write transaction, so the caller has to open
     * one on realm before converting.
     */
    override fun toRealmObject(realm: Realm, serverAttachment: ServerAttachment?): RealmObject? {
        if (serverAttachment == null) {
            return null
        }
        return realm.createObject(RServerAttachment::class.java)?.apply {
            this.fileName = serverAttachment.fileName
            this.displayName = serverAttachment.displayName
            this.thumbnail = serverAttachment.thumbnail
            // A null type or length from the server is stored as 0, so after a round trip a
            // missing value comes back as 0.
            this.type = serverAttachment.type ?: 0
            this.length = serverAttachment.length ?: 0
            // The nested size is converted by a new RMediaSize adapter against the same realm and
            // cast back to RMediaSize?.
            this.mediaSize = RMediaSize().toRealmObject(realm, serverAttachment.mediaSize) as RMediaSize?
        }
    }

    override fun fromRealm(obj: RealmObject?): ServerAttachment? {
        if (obj == null) {
            return null
        }
        // The cast is unchecked, so passing a RealmObject of any other class throws
        // ClassCastException.
        val rAttachment = obj as RServerAttachment
        return ServerAttachment().apply {
            this.fileName = rAttachment.fileName
            this.displayName = rAttachment.displayName
            this.thumbnail = rAttachment.thumbnail
            this.type = rAttachment.type
            this.length = rAttachment.length
            // The stored size converts itself through its own fromRealm; a null size leaves
            // mediaSize null.
            this.mediaSize = rAttachment.mediaSize?.fromRealm(rAttachment.mediaSize)
        }
    }
}
