// Stand-in for Realm Java's io.realm.RealmList: a list field of a model. It is managed while its
// owner is stored; an unmanaged object added to a managed list is stored with it, as Realm copies it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();
    boolean managed;

    public RealmList() {
    }

    public boolean isManaged() {
        return managed;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        beforeWrite(element);
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        beforeWrite(element);
        items.add(index, element);
    }

    @Override
    public E remove(int index) {
        beforeWrite(null);
        return items.remove(index);
    }

    private void beforeWrite(E element) {
        if (!managed) {
            return;
        }
        Realm.checkInWriteTransaction();
        if (element instanceof RealmModel) {
            Realm.store((RealmModel) element);
        }
    }

    /** Drops every entry that is this very object, without the write checks (used on delete). */
    void removeIdentical(Object o) {
        items.removeIf(e -> e == o);
    }
}
