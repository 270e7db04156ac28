package com.ralvevex.app4362.db.model;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Converts an app model to its Realm-stored form and back. toRealmObject runs inside a write
 * transaction on the given realm; both directions return null for null input.
 */
public interface RealmConvertAdapter<T> {

    RealmObject toRealmObject(Realm realm, T target);

    T fromRealm(RealmObject src);
}
