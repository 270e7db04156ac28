/*
 * Query specification that builds its Realm results from a Realm passed in by the caller.
 */
package com.ralvevex.app4362.db.specification;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public interface RealmSpecification<T extends RealmObject> extends Specification {
    RealmResults<T> toRealmResults(Realm realm);
}
