// Stand-in for Realm's native object store (Realm Java's core is an Android-only native library).
// One in-memory store per configuration: local configurations by file name, synced ones by
// partition. It keeps the model instances themselves, so the objects a query returns are the
// stored ("managed") ones, and copies detach them.
//
// A synced partition's first contents are read, as a sync would download them, from the class-path
// resource /stubs/realm/<partition>.json (stubs/data/realm/<partition>.json in the tree). Format:
//
//   { "<class simple name>": [ { "<field>": <value>, ... }, ... ], ... }
//
// - class names are those of the configuration's @RealmModule(classes = [...]);
// - a field name is the model's field name (e.g. "SubSpecialty", "Title"); unknown names are errors;
// - a link field takes the primary key of the target object ("idProvider": 12), a list of links
//   takes an array of primary keys ("specialty": [16, 8]), a list of values an array of values;
// - numbers, strings, true/false and null as usual; a Date is an ISO-8601 instant
//   ("2024-05-01T00:00:00Z") or epoch milliseconds; an ObjectId is its 24-digit hex string;
// - "_partition" may be left out: every object gets the partition's value, as on the server;
// - the insurer stand-in's address (http://127.0.0.1:18080) moves to the port in use (insurer.port).
// Objects are created first and linked afterwards, so the order of classes and rows is free.
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmFileException;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Schema> SCHEMAS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private int openInstances;

    /** Opens (and on first use creates and fills) the store of a configuration. */
    static RealmStore open(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.storeKey());
            if (store == null) {
                store = new RealmStore();
                if (config.syncPartition() != null) {
                    store.download(config);
                }
                STORES.put(config.storeKey(), store);
            }
            store.openInstances++;
            return store;
        }
    }

    void release() {
        synchronized (STORES) {
            openInstances--;
        }
    }

    static int instanceCount(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.storeKey());
            return store == null ? 0 : store.openInstances;
        }
    }

    static boolean delete(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.storeKey());
            if (store != null && store.openInstances > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + config.getPath());
            }
            return STORES.remove(config.storeKey()) != null;
        }
    }

    // ---------------------------------------------------------------- reading

    synchronized List<RealmObject> all(Class<?> type) {
        return new ArrayList<>(table(type));
    }

    private List<RealmObject> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    private RealmObject find(Class<?> type, Object primaryKey) {
        Schema schema = schema(type);
        if (schema.primaryKey == null) {
            return null;
        }
        Object key = normalize(primaryKey);
        for (RealmObject object : table(type)) {
            if (Objects.equals(normalize(schema.get(schema.primaryKey, object)), key)) {
                return object;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- writing

    /** copyToRealmOrUpdate / insertOrUpdate: stores a deep copy, replacing objects with the same primary key. */
    synchronized RealmObject copyOrUpdate(Object source, Map<Object, RealmObject> done) {
        if (source instanceof RealmObject && ((RealmObject) source).store == this) {
            return (RealmObject) source;
        }
        RealmObject stored = done.get(source);
        if (stored != null) {
            return stored;
        }
        Schema schema = schema(source.getClass());
        stored = schema.primaryKey == null ? null : find(schema.type, schema.get(schema.primaryKey, source));
        if (stored == null) {
            stored = add(schema);
        }
        done.put(source, stored);
        for (Field field : schema.fields) {
            Object value = schema.get(field, source);
            if (value instanceof RealmModel) {
                value = copyOrUpdate(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmModel ? copyOrUpdate(element, done) : element);
                }
                value = list;
            }
            schema.set(field, stored, value);
        }
        return stored;
    }

    /**
     * createOrUpdateAllFromJson: an object finds its stored twin by primary key; a link given as a
     * nested JSON object is created or updated the same way, one given as a value names the
     * target's primary key. With links false, link fields are left for a later pass.
     */
    synchronized RealmObject createOrUpdate(Class<?> type, JSONObject json, boolean links) throws JSONException {
        Schema schema = schema(type);
        RealmObject stored = null;
        if (schema.primaryKey != null && json.has(schema.primaryKey.getName())) {
            stored = find(type, value(schema.primaryKey.getType(), json.get(schema.primaryKey.getName())));
        }
        // A JSON object that lacks its class's primary key just adds a new object here. Realm's
        // JSON import throws IllegalArgumentException for it.
        if (stored == null) {
            stored = add(schema);
        }
        for (Field field : schema.fields) {
            String name = field.getName();
            if (!json.has(name) || (!links && (isLink(field) || isLinkList(field)))) {
                continue;
            }
            Object raw = json.get(name);
            Object value;
            if (raw == JSONObject.NULL) {
                value = null;
            } else if (isLink(field)) {
                value = link(field.getType(), raw, links);
            } else if (field.getType() == RealmList.class) {
                RealmList<Object> list = new RealmList<>();
                JSONArray array = (JSONArray) raw;
                Class<?> element = elementType(field);
                for (int i = 0; i < array.length(); i++) {
                    list.add(RealmModel.class.isAssignableFrom(element) ? link(element, array.get(i), links) : value(element, array.get(i)));
                }
                value = list;
            } else {
                value = value(field.getType(), raw);
            }
            // A null for a primitive field silently keeps the old value here. Realm's JSON import
            // throws IllegalArgumentException when a non-nullable field is set to null.
            if (value != null || !field.getType().isPrimitive()) {
                schema.set(field, stored, value);
            }
        }
        return stored;
    }

    private RealmObject link(Class<?> type, Object raw, boolean links) throws JSONException {
        if (raw instanceof JSONObject) {
            return createOrUpdate(type, (JSONObject) raw, links);
        }
        // A link given as a bare value is looked up by primary key here. Realm's JSON import takes
        // only a nested JSON object for a link field.
        Schema target = schema(type);
        RealmObject found = target.primaryKey == null ? null : find(type, value(target.primaryKey.getType(), raw));
        if (found == null) {
            throw new RealmException("No " + type.getSimpleName() + " with primary key " + raw);
        }
        return found;
    }

    private RealmObject add(Schema schema) {
        RealmObject object = schema.newInstance();
        object.store = this;
        table(schema.type).add(object);
        return object;
    }

    synchronized void delete(Collection<?> objects) {
        Set<Object> gone = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        for (List<RealmObject> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        // Links to deleted objects become null and lists lose them, as in Realm.
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject object : table) {
                Schema schema = schema(object.getClass());
                for (Field field : schema.fields) {
                    Object value = schema.get(field, object);
                    if (value instanceof RealmModel && gone.contains(value)) {
                        schema.set(field, object, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(gone::contains);
                    }
                }
            }
        }
        for (Object object : gone) {
            ((RealmObject) object).store = null;
        }
    }

    synchronized void deleteAll(Class<?> type) {
        delete(type == null ? allObjects() : new ArrayList<>(table(type)));
    }

    private List<RealmObject> allObjects() {
        List<RealmObject> all = new ArrayList<>();
        tables.values().forEach(all::addAll);
        return all;
    }

    // ---------------------------------------------------------------- copies out

    /** copyFromRealm: a detached deep copy; links reached twice are copied once. */
    static Object detach(Object source, Map<Object, Object> done) {
        Object copy = done.get(source);
        if (copy != null) {
            return copy;
        }
        Schema schema = schema(source.getClass());
        copy = schema.newInstance();
        done.put(source, copy);
        for (Field field : schema.fields) {
            Object value = schema.get(field, source);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmModel ? detach(element, done) : element);
                }
                value = list;
            }
            schema.set(field, copy, value);
        }
        return copy;
    }

    // ---------------------------------------------------------------- sync download

    private void download(RealmConfiguration config) {
        String resource = "/stubs/realm/" + config.syncPartition() + ".json";
        Map<String, Class<?>> classes = new HashMap<>();
        for (Class<?> type : config.moduleClasses()) {
            classes.put(type.getSimpleName(), type);
        }
        try (InputStream in = RealmStore.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new RealmFileException("No data for partition " + config.syncPartition() + " at " + resource);
            }
            JSONObject root = new JSONObject(stubs.firebase.StubData.localize(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            Map<Class<?>, JSONArray> rows = new LinkedHashMap<>();
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String name = names.next();
                Class<?> type = classes.get(name);
                if (type == null) {
                    throw new RealmFileException(resource + ": " + name + " is not part of the schema");
                }
                rows.put(type, root.getJSONArray(name));
            }
            for (boolean links : new boolean[]{false, true}) {
                for (Map.Entry<Class<?>, JSONArray> entry : rows.entrySet()) {
                    Schema schema = schema(entry.getKey());
                    for (int i = 0; i < entry.getValue().length(); i++) {
                        JSONObject row = entry.getValue().getJSONObject(i);
                        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            if (schema.field(key) == null) {
                                throw new RealmFileException(resource + ": " + schema.type.getSimpleName() + " has no field " + key);
                            }
                        }
                        if (schema.field("_partition") != null && !row.has("_partition")) {
                            row.put("_partition", config.syncPartition());
                        }
                        createOrUpdate(schema.type, row, links);
                    }
                }
            }
        } catch (IOException | JSONException e) {
            throw new RealmFileException(resource + ": " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- values

    static Object value(Class<?> type, Object raw) {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return raw.toString();
        }
        if (type == long.class || type == Long.class) {
            return number(raw).longValue();
        }
        if (type == int.class || type == Integer.class) {
            return number(raw).intValue();
        }
        if (type == double.class || type == Double.class) {
            return number(raw).doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number(raw).floatValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            return raw instanceof Boolean ? raw : Boolean.valueOf(raw.toString());
        }
        if (type == Date.class) {
            return raw instanceof Number ? new Date(((Number) raw).longValue()) : Date.from(Instant.parse(raw.toString()));
        }
        if (type == ObjectId.class) {
            return new ObjectId(raw.toString());
        }
        throw new RealmException("Unsupported field type " + type.getName());
    }

    private static Number number(Object raw) {
        return raw instanceof Number ? (Number) raw : Double.valueOf(raw.toString());
    }

    /** Numbers compare by value whatever their boxed type (an Integer argument against a Long field). */
    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    static boolean isLink(Field field) {
        return RealmModel.class.isAssignableFrom(field.getType());
    }

    static boolean isLinkList(Field field) {
        return field.getType() == RealmList.class && RealmModel.class.isAssignableFrom(elementType(field));
    }

    static Class<?> elementType(Field field) {
        Type type = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        return (Class<?>) type;
    }

    // ---------------------------------------------------------------- schema

    static Schema schema(Class<?> type) {
        return SCHEMAS.computeIfAbsent(type, Schema::new);
    }

    /** The persisted fields of a model class, read from the class itself (what Realm's annotation processor does). */
    static final class Schema {
        final Class<?> type;
        final List<Field> fields = new ArrayList<>();
        final Field primaryKey;

        Schema(Class<?> type) {
            this.type = type;
            Field key = null;
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Fields marked @Ignore are kept as persisted here, where Realm leaves them
                    // out. Only static, transient, synthetic and @LinkingObjects fields are
                    // skipped.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || field.isAnnotationPresent(LinkingObjects.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        // With several @PrimaryKey fields, the last one met while walking down
                        // from the class to its superclasses wins. Realm's annotation processor
                        // rejects a class with more than one.
                        key = field;
                    }
                }
            }
            primaryKey = key;
        }

        Field field(String name) {
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            return null;
        }

        Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new RealmException(e.getMessage());
            }
        }

        void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new RealmException(e.getMessage());
            }
        }

        RealmObject newInstance() {
            try {
                return (RealmObject) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RealmException(type.getName() + " needs a public no-arg constructor: " + e);
            }
        }
    }

    static Class<?>[] moduleClasses(Object module) {
        RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
        if (annotation == null) {
            throw new IllegalArgumentException(module.getClass() + " is not a @RealmModule");
        }
        return annotation.classes();
    }
}
