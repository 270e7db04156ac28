package com.ralvevex.app4362.db.model.feed

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A comment count changed on the comments screen, waiting for the news feed to pick it up. One
 * pending count per feed: a newer count for the same feed replaces the older one.
 */
open class RCommentCounterModel : RealmObject() {

    @PrimaryKey
    var feedId: Int = 0
    var commentCount: Int = 0
}
