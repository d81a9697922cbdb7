// Stand-in for io.realm.RealmQuery (io.realm:realm-android-library 10.11.1): conditions on the
// fields of one model class, matched by field name when findAll/findFirst runs.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean matches(Object fieldValue);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, String.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, Integer.class,
                v -> value == null ? v == null : v != null && ((Number) v).longValue() == value);
    }

    /** Case-sensitive substring match, as Realm's default Case.SENSITIVE. */
    public RealmQuery<E> contains(String fieldName, String value) {
        if (value == null) throw new IllegalArgumentException("Non-null 'value' required");
        return add(fieldName, String.class, v -> v != null && ((String) v).contains(value));
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, run(false));
    }

    public E findFirst() {
        List<E> found = run(true);
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> add(String fieldName, Class<?> kind, Condition condition) {
        realm.checkIfValid();
        Field field = field(fieldName);
        Class<?> type = field.getType();
        boolean fits = kind == String.class ? type == String.class
                : type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + type.getSimpleName() + ", expected " + kind.getSimpleName() + ".");
        }
        fields.add(field);
        conditions.add(condition);
        return this;
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                // Looks up a field only by its declared Java name, with no dot-separated paths,
                // whereas Realm also follows paths such as owner.name through linked objects.
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    private List<E> run(boolean firstOnly) {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (E object : realm.objects(clazz)) {
            if (matches(object)) {
                found.add(object);
                if (firstOnly) break;
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        try {
            for (int i = 0; i < conditions.size(); i++) {
                if (!conditions.get(i).matches(fields.get(i).get(object))) return false;
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
