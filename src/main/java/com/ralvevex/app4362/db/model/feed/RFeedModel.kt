package com.ralvevex.app4362.db.model.feed

import com.google.gson.Gson
import com.ralvevex.app4362.db.model.RealmConvertAdapter
import com.ralvevex.app4362.model.feed.FeedModel
import io.realm.Realm
import io.realm.RealmObject

/**
 * A new post, waiting for the news feed to pick it up. The id is kept as a field for removal; the
 * whole post (owner, attachments, product, event, ...) is kept as its JSON.
 */
open class RFeedModel : RealmObject(), RealmConvertAdapter<FeedModel> {

    var id: Int = 0
    var json: String? = null

    override fun toRealmObject(realm: Realm, feed: FeedModel?): RealmObject? {
        if (feed == null) {
            return null
        }
        return realm.createObject(RFeedModel::class.java).apply {
            this.id = feed.id()
            this.json = Gson().toJson(feed)
        }
    }

    override fun fromRealm(obj: RealmObject?): FeedModel? {
        return (obj as RFeedModel?)?.json?.let { Gson().fromJson(it, FeedModel::class.java) }
    }
}
