// Stand-in for io.realm.RealmQuery (Realm Java's core is an Android-only native library). Conditions
// are joined by AND; or() starts an alternative, and AND binds tighter: a.b.or().c means
// (a AND b) OR c. not() negates the next condition. A field name may be a path through links and
// lists ("idProvider.specialty.strDescription"): a condition holds when any value at the end of the
// path satisfies it. The path is checked against the model classes when the condition is added.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private boolean negateNext;
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, equal(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, equal(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, equal(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, equal(value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) v).contains(value)));
    }

    /** Holds when a value at the end of the path equals the given one. */
    public RealmQuery<E> containsValue(String fieldName, String value) {
        return add(fieldName, equal(value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> accepted = values == null ? Collections.emptyList() : Arrays.asList(values);
        return add(fieldName, accepted::contains);
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /** Nulls come first in ascending order, as in Realm. */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        order = null;
        // Arrays of different lengths are not checked up front. A shorter sortOrders array ends in
        // ArrayIndexOutOfBoundsException, and extra orders are ignored. Realm instead throws
        // IllegalArgumentException when the counts differ.
        for (int i = 0; i < fieldNames.length; i++) {
            List<Field> path = path(fieldNames[i]);
            Comparator<Object> one = (a, b) -> compare(first(a, path), first(b, path));
            if (sortOrders[i] == Sort.DESCENDING) {
                one = one.reversed();
            }
            order = order == null ? one : order.thenComparing(one);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.store.all(clazz)) {
            if (matches(object)) {
                found.add((E) object);
            }
        }
        if (order != null) {
            found.sort((Comparator<? super E>) order);
        }
        return new RealmResults<>(realm, found);
    }

    /** The results are complete when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    /** The stored object itself, so changes made to it in a transaction are kept. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    // ----------------------------------------------------------------

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        List<Field> path = path(fieldName);
        boolean negate = negateNext;
        negateNext = false;
        alternatives.get(alternatives.size() - 1).add(o -> values(o, path).stream().anyMatch(test) != negate);
        return this;
    }

    private boolean matches(Object object) {
        for (List<Predicate<Object>> conditions : alternatives) {
            if (conditions.stream().allMatch(c -> c.test(object))) {
                return true;
            }
        }
        return false;
    }

    private static Predicate<Object> equal(Object value) {
        Object expected = RealmStore.normalize(value);
        return v -> Objects.equals(RealmStore.normalize(v), expected);
    }

    private List<Field> path(String fieldName) {
        List<Field> path = new ArrayList<>();
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.")) {
            Field field = type == null ? null : RealmStore.schema(type).field(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
            }
            path.add(field);
            type = RealmStore.isLink(field) ? field.getType() : RealmStore.isLinkList(field) ? RealmStore.elementType(field) : null;
        }
        return path;
    }

    private static List<Object> values(Object object, List<Field> path) {
        List<Object> current = Collections.singletonList(object);
        for (Field field : path) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object value = RealmStore.schema(o.getClass()).get(field, o);
                if (value instanceof RealmList) {
                    next.addAll((RealmList<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private static Object first(Object object, List<Field> path) {
        List<Object> values = values(object, path);
        return values.isEmpty() ? null : values.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        a = RealmStore.normalize(a);
        b = RealmStore.normalize(b);
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
