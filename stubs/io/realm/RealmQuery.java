// Stand-in for Realm Java's io.realm.RealmQuery: filters the stored objects of one class by the
// values of their declared fields (read by reflection).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Only String and Integer equality on a direct field is offered; Realm also has many other
     * conditions and dotted link paths.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value);
    }

    private RealmQuery<E> equalToValue(String fieldName, Object value) {
        Field field = Realm.findField(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
        conditions.add(o -> {
            try {
                return sameValue(field.get(o), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    private static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    private List<E> matches() {
        realm.checkOpen();
        List<E> result = new ArrayList<>();
        for (Object o : Realm.stored(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(o))) {
                result.add(clazz.cast(o));
            }
        }
        return result;
    }

    /**
     * The results are a snapshot that does not follow later store changes, unlike Realm's live
     * results.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(matches());
    }

    /** The first match in storing order, or null. */
    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }
}
