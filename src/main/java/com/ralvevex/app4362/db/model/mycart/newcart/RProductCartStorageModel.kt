/*
 * Keeps the current cart as a single Gson JSON string in one Realm row and parses it back into a
 * ProductCartStorageModel. Nothing inside the cart can be queried; only the whole string is
 * written and read. toRealmObject creates the row, so it needs a write transaction.
 */
package com.ralvevex.app4362.db.model.mycart.newcart

import com.google.gson.Gson
import com.ralvevex.app4362.db.model.RealmConvertAdapter
import com.ralvevex.app4362.model.shop.productdetails.ProductCartStorageModel
import io.realm.Realm
import io.realm.RealmObject

/**
 * The cart (products with their picked dimension and components), kept as its JSON.
 */
open class RProductCartStorageModel : RealmObject(), RealmConvertAdapter<ProductCartStorageModel> {

    var json: String? = null

    override fun toRealmObject(realm: Realm, cart: ProductCartStorageModel?): RealmObject? {
        if (cart == null) {
            return null
        }
        return realm.createObject(RProductCartStorageModel::class.java).apply {
            this.json = Gson().toJson(cart)
        }
    }

    override fun fromRealm(obj: RealmObject?): ProductCartStorageModel? {
        return (obj as RProductCartStorageModel?)?.json?.let { Gson().fromJson(it, ProductCartStorageModel::class.java) }
    }
}
