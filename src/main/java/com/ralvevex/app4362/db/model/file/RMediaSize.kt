/*
 * Copies a media item's width and height into a newly created Realm row, and back into a fresh
 * MediaSize. toRealmObject writes to the realm, so the caller must hold a write transaction.
 */
package com.ralvevex.app4362.db.model.file

import com.ralvevex.app4362.db.model.RealmConvertAdapter
import com.ralvevex.app4362.model.file.MediaSize
import io.realm.Realm
import io.realm.RealmObject

open class RMediaSize : RealmObject(), RealmConvertAdapter<MediaSize> {

    var width: Int = 0
    var height: Int = 0

    override fun toRealmObject(realm: Realm, mediaSize: MediaSize?): RealmObject? {
        if (mediaSize == null) {
            return null
        }
        return realm.createObject(RMediaSize::class.java).apply {
            this.width = mediaSize.width()
            this.height = mediaSize.height()
        }
    }

    override fun fromRealm(obj: RealmObject?): MediaSize? {
        val rMediaSize = obj as RMediaSize? ?: return null
        return MediaSize().apply {
            setWidth(rMediaSize.width)
            setHeight(rMediaSize.height)
        }
    }
}
