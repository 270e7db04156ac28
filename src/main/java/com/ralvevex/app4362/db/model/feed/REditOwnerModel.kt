package com.ralvevex.app4362.db.model.feed

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Owner data changed on the edit-profile screen, waiting for the news feed to pick it up. Only the
 * changed fields are set; the others stay null.
 */
open class REditOwnerModel : RealmObject() {

    @PrimaryKey
    var id: Int = 0
    var name: String? = null
    var photo: String? = null
    var coverPhoto: String? = null
}
