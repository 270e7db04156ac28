// Stand-in for Realm Java's io.realm.Realm (realm-android-library is not served in a version that
// fits, and needs a native library and a bytecode enhancer). One in-memory store is shared by the
// whole process: every instance from getDefaultInstance() sees the same objects, by reference.
// Writes take one process-wide write lock between beginTransaction and commitTransaction, as in
// Realm; there is no rollback.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unlike Realm, nothing reaches disk, stored objects stay plain Java objects that any thread may
 * read or change, and no change listeners are offered.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Stored objects per class, in storing order. Guarded by itself. */
    private static final Map<Class<?>, List<Object>> STORE = new LinkedHashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private boolean closed;
    private boolean inTransaction;

    private Realm() {
    }

    public static void init(Context context) {
        // Only the null check is kept; this init sets up no configuration and loads no native
        // library.
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
    }

    public static Realm getDefaultInstance() {
        // Each call gives a new instance, while Realm hands a thread one cached, reference-counted
        // instance. So closing one instance here leaves the others open, and two instances on one
        // thread can each begin a transaction because the lock is reentrant.
        return new Realm();
    }

    public void close() {
        if (inTransaction) {
            endTransaction();
        }
        closed = true;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        WRITE_LOCK.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction.");
        }
        endTransaction();
    }

    private void endTransaction() {
        inTransaction = false;
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Only the write lock is released here; writes made before the throw stay in the
            // store. Realm's executeTransaction instead cancels the transaction and discards them.
            if (inTransaction) {
                endTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    /** Creates a new stored object; its null RealmList fields start as empty managed lists. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkWrite();
        if (primaryKey(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        try {
            for (Field f : fields(clazz)) {
                if (f.getType() == RealmList.class && f.get(object) == null) {
                    f.set(object, new RealmList<>());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        store(object);
        return object;
    }

    /** Stores the object and everything it links to; an object already stored is left as it is. */
    public void insert(RealmModel object) {
        // The very object passed in becomes stored and managed, where Realm copies it and leaves
        // the argument unmanaged. An object whose primary key is already stored is added beside it
        // here, where Realm rejects it.
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        store(object);
    }

    /**
     * Stores the object with its links, or, when a stored object of its class has the same
     * primary key, copies its fields onto that one and returns it.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Returns the argument itself, or the matching stored object with every field overwritten
        // by reference (lists included). Realm instead returns a managed copy and leaves the
        // argument unmanaged.
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        try {
            Object keyValue = key.get(object);
            for (Object existing : stored(object.getClass())) {
                if (existing == object) {
                    return object;
                }
                if (java.util.Objects.equals(key.get(existing), keyValue)) {
                    for (Field f : fields(object.getClass())) {
                        f.set(existing, f.get(object));
                    }
                    storeLinks(existing);
                    @SuppressWarnings("unchecked") E updated = (E) existing;
                    return updated;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        store(object);
        return object;
    }

    /** Empties the whole store (also the reset hook for tests). */
    public void deleteAll() {
        checkWrite();
        synchronized (STORE) {
            for (List<Object> objects : STORE.values()) {
                for (Object o : objects) {
                    // Deleted objects report isManaged() false here; in Realm they stay managed
                    // and only become invalid.
                    if (o instanceof RealmObject) {
                        ((RealmObject) o).managed = false;
                    }
                }
            }
            STORE.clear();
        }
    }

    private void checkWrite() {
        checkOpen();
        checkInWriteTransaction();
    }

    static void checkInWriteTransaction() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // region store

    static List<Object> stored(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>(objects);
        }
    }

    private static boolean isStored(Object o) {
        if (o instanceof RealmObject) {
            return ((RealmObject) o).managed;
        }
        synchronized (STORE) {
            List<Object> objects = STORE.get(o.getClass());
            return objects != null && objects.stream().anyMatch(x -> x == o);
        }
    }

    static void store(RealmModel object) {
        synchronized (STORE) {
            if (isStored(object)) {
                return;
            }
            STORE.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
            if (object instanceof RealmObject) {
                ((RealmObject) object).managed = true;
            }
            storeLinks(object);
        }
    }

    private static void storeLinks(Object object) {
        try {
            for (Field f : fields(object.getClass())) {
                Object value = f.get(object);
                if (value instanceof RealmList) {
                    RealmList<?> list = (RealmList<?>) value;
                    list.managed = true;
                    for (Object element : list) {
                        if (element instanceof RealmModel) {
                            store((RealmModel) element);
                        }
                    }
                } else if (value instanceof RealmModel) {
                    store((RealmModel) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Removes the object from the store, from every stored list and from every stored link. */
    static void deleteObject(Object object) {
        synchronized (STORE) {
            List<Object> objects = STORE.get(object.getClass());
            if (objects == null || !objects.removeIf(x -> x == object)) {
                return;
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).managed = false;
            }
            try {
                for (List<Object> others : STORE.values()) {
                    for (Object other : others) {
                        for (Field f : fields(other.getClass())) {
                            Object value = f.get(other);
                            if (value instanceof RealmList) {
                                ((RealmList<?>) value).removeIdentical(object);
                            } else if (value == object) {
                                f.set(other, null);
                            }
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // endregion

    // region reflection

    /** The instance fields of a model class and its model superclasses. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        result.add(f);
                    }
                }
            }
            return result;
        });
    }

    static Field findField(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    // endregion
}
