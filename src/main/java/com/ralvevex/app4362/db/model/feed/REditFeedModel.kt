/*
 * Realm form of an edited post. The id and text are plain fields, and the attachments are a list
 * of RServerAttachment rows converted one item at a time in both directions. toRealmObject creates
 * rows, so it must run inside the caller's write transaction.
 */
package com.ralvevex.app4362.db.model.feed

import com.ralvevex.app4362.db.RealmUtils
import com.ralvevex.app4362.db.model.RealmConvertAdapter
import com.ralvevex.app4362.db.model.file.RServerAttachment
import com.ralvevex.app4362.model.feed.EditFeedModel
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

/**
 * An edited post (id, text and attachments), waiting for the news feed to pick it up.
 */
open class REditFeedModel : RealmObject(), RealmConvertAdapter<EditFeedModel> {

    var id: Int = 0
    var text: String? = null
    var attachments: RealmList<RServerAttachment>? = null

    override fun toRealmObject(realm: Realm, editFeed: EditFeedModel?): RealmObject? {
        if (editFeed == null) {
            return null
        }
        return realm.createObject(REditFeedModel::class.java).apply {
            this.id = editFeed.id()
            this.text = editFeed.text()
            // Inside apply, attachments refers to the list of the newly created managed object,
            // and fillRealmList appends the converted attachments to it. A null attachment list on
            // the model leaves the list empty.
            @Suppress("UNCHECKED_CAST")
            RealmUtils.fillRealmList(realm, attachments as RealmList<RealmObject>, editFeed.attachments(), RServerAttachment())
        }
    }

    override fun fromRealm(obj: RealmObject?): EditFeedModel? {
        val rEditFeed = obj as REditFeedModel? ?: return null
        return EditFeedModel().apply {
            setId(rEditFeed.id)
            setText(rEditFeed.text)
            // A null stored list reads back as an empty list, never null.
            setAttachments(RealmUtils.createListFromRealmList(rEditFeed.attachments, RServerAttachment()))
        }
    }
}
