// Stand-in for Realm Java's io.realm.RealmResults: the matches of a RealmQuery, as a read-only list
// taken when findAll() runs.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Deletes every result from the store; returns whether there was anything to delete. */
    public boolean deleteAllFromRealm() {
        Realm.checkInWriteTransaction();
        for (E e : items) {
            Realm.deleteObject(e);
        }
        return !items.isEmpty();
    }
}
