/*
 * Stores the whole old cart as a single Gson JSON string in one Realm row and parses it back. Gson
 * maps the JSON by field names, so renaming the cart classes' fields changes what stored rows
 * decode into. A row whose json is null reads back as null.
 */
package com.ralvevex.app4362.db.model.mycart

import com.google.gson.Gson
import com.ralvevex.app4362.db.model.RealmConvertAdapter
import com.ralvevex.app4362.model.shop.CartStorageModel
import io.realm.Realm
import io.realm.RealmObject

/**
 * The old cart (products with their picked dimension and sub-products), kept as its JSON.
 */
open class RCartStorageModel : RealmObject(), RealmConvertAdapter<CartStorageModel> {

    var json: String? = null

    override fun toRealmObject(realm: Realm, cart: CartStorageModel?): RealmObject? {
        if (cart == null) {
            return null
        }
        return realm.createObject(RCartStorageModel::class.java).apply {
            this.json = Gson().toJson(cart)
        }
    }

    override fun fromRealm(obj: RealmObject?): CartStorageModel? {
        return (obj as RCartStorageModel?)?.json?.let { Gson().fromJson(it, CartStorageModel::class.java) }
    }
}
