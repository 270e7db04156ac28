package com.ralvevex.app4362.db;

import com.ralvevex.app4362.db.model.RealmConvertAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared Realm steps of the repositories. The write helpers open their own transaction; fillRealmList
 * runs inside the caller's.
 */
public final class RealmUtils {

    private RealmUtils() {}

    public static void removeAll(Realm realm, Class<? extends RealmObject> clazz) {
        realm.executeTransaction(r -> r.where(clazz).findAll().deleteAllFromRealm());
    }

    /** Stores the converted item; the adapter creates it in the realm. */
    public static <T> void add(Realm realm, T item, RealmConvertAdapter<T> adapter) {
        realm.executeTransaction(r -> {
            RealmObject realmObject = adapter.toRealmObject(r, item);
            if (realmObject != null) {
                r.insert(realmObject);
            }
        });
    }

    /** Stores the object, replacing a stored one with the same primary key. */
    public static void add(Realm realm, RealmObject object) {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(object));
    }

    public static <R extends RealmObject> R first(Realm realm, Class<R> clazz) {
        return realm.where(clazz).findFirst();
    }

    public static <T, R extends RealmObject> T first(Realm realm, Class<R> clazz, RealmConvertAdapter<T> adapter) {
        R realmObject = first(realm, clazz);
        return realmObject == null ? null : adapter.fromRealm(realmObject);
    }

    /** Deletes a stored object; null or unmanaged objects are ignored. */
    public static void remove(Realm realm, RealmObject object) {
        if (object == null || !object.isManaged()) {
            return;
        }
        realm.executeTransaction(r -> object.deleteFromRealm());
    }

    /** Deletes every object of the class whose field equals the value (an Integer or a String). */
    public static void remove(Realm realm, Class<? extends RealmObject> clazz, String fieldName, Object value) {
        realm.executeTransaction(r -> {
            RealmQuery<? extends RealmObject> query = value instanceof Integer
                    ? r.where(clazz).equalTo(fieldName, (Integer) value)
                    : r.where(clazz).equalTo(fieldName, (String) value);
            query.findAll().deleteAllFromRealm();
        });
    }

    /** Converts each item into the realm and appends it to the (managed) list. */
    public static <T> void fillRealmList(Realm realm, RealmList<RealmObject> realmList, List<T> items,
                                         RealmConvertAdapter<T> adapter) {
        if (items == null) {
            return;
        }
        for (T item : items) {
            RealmObject realmObject = adapter.toRealmObject(realm, item);
            if (realmObject != null) {
                realmList.add(realmObject);
            }
        }
    }

    /** Converts each stored object back; a null list gives an empty list. */
    public static <T> List<T> createListFromRealmList(RealmList<? extends RealmObject> realmList,
                                                      RealmConvertAdapter<T> adapter) {
        List<T> result = new ArrayList<>();
        if (realmList != null) {
            for (RealmObject realmObject : realmList) {
                result.add(adapter.fromRealm(realmObject));
            }
        }
        return result;
    }
}
