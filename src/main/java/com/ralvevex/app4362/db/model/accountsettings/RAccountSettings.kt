package com.ralvevex.app4362.db.model.accountsettings

import com.ralvevex.app4362.db.model.RealmConvertAdapter
import com.ralvevex.app4362.model.account.AccountSettings
import com.ralvevex.app4362.model.settings.AccountLanguage
import io.realm.Realm
import io.realm.RealmObject

/**
 * The local account settings (of a user who is not logged in). The language is stored by its enum
 * name, since Realm has no enum fields.
 */
open class RAccountSettings : RealmObject(), RealmConvertAdapter<AccountSettings> {

    var language: String? = null
    var currencyId: Int = 0
    var showNotifications: Boolean = false

    override fun toRealmObject(realm: Realm, settings: AccountSettings?): RealmObject? {
        if (settings == null) {
            return null
        }
        return realm.createObject(RAccountSettings::class.java).apply {
            this.language = settings.language()?.name
            this.currencyId = settings.currencyId()
            this.showNotifications = settings.showNotifications()
        }
    }

    override fun fromRealm(obj: RealmObject?): AccountSettings? {
        val rSettings = obj as RAccountSettings? ?: return null
        return AccountSettings().apply {
            setLanguage(rSettings.language?.let { AccountLanguage.valueOf(it) })
            setCurrencyId(rSettings.currencyId)
            setShowNotifications(rSettings.showNotifications)
        }
    }
}
