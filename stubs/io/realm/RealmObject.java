// Stand-in for Realm Java's io.realm.RealmObject: base of the stored models. An object is managed
// while it is held by the process-wide in-memory store of Realm (objects are shared by reference).
package io.realm;

public abstract class RealmObject implements RealmModel {

    boolean managed;

    protected RealmObject() {
    }

    public boolean isManaged() {
        return managed;
    }

    /** Removes this object from the store and from every stored list or link that holds it. */
    public void deleteFromRealm() {
        if (!managed) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        Realm.checkInWriteTransaction();
        Realm.deleteObject(this);
    }
}
