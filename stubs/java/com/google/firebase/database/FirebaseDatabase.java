// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): one
// in-process JSON tree, loaded from the project database's data (stubs/data/firebase/database.json)
// and changed by setValue; value listeners get the data at their path on the main thread when they
// are added and again after every write at, above or below that path.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.firebase.StubData;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Object[]> listeners = new ArrayList<>();  // {path, orderByChild, listener}

    private FirebaseDatabase() {
        JsonElement data = StubData.read("database.json");
        if (data != null && data.isJsonObject()) root.putAll(fromJson(data.getAsJsonObject()));
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) parts.add(s);
        return parts;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        synchronized (this) {
            Object converted = convert(value);
            if (path.isEmpty()) {
                root.clear();
                if (converted instanceof Map) root.putAll((Map<String, Object>) converted);
            } else {
                Map<String, Object> node = root;
                List<Map<String, Object>> parents = new ArrayList<>();
                for (String key : path.subList(0, path.size() - 1)) {
                    parents.add(node);
                    Object next = node.get(key);
                    if (!(next instanceof Map)) {
                        next = new LinkedHashMap<String, Object>();
                        node.put(key, next);
                    }
                    node = (Map<String, Object>) next;
                }
                String last = path.get(path.size() - 1);
                if (converted == null) node.remove(last); else node.put(last, converted);
                // Empty nodes do not exist in the tree.
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            }
        }
        for (Object[] entry : snapshotListeners()) {
            List<String> at = (List<String>) entry[0];
            // Fires for every write on the same branch, even when the data at the listener's path
            // is unchanged, while Firebase raises a value event only when that data differs.
            if (isPrefix(at, path) || isPrefix(path, at)) deliver(at, (String) entry[1], (ValueEventListener) entry[2]);
        }
    }

    synchronized void listen(List<String> path, String orderByChild, ValueEventListener listener) {
        listeners.add(new Object[] {path, orderByChild, listener});
        deliver(path, orderByChild, listener);
    }

    private synchronized List<Object[]> snapshotListeners() {
        return new ArrayList<>(listeners);
    }

    void deliver(List<String> path, String orderByChild, ValueEventListener listener) {
        Object value = read(path);
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        StubData.onMain(() -> listener.onDataChange(new DataSnapshot(key, value, orderByChild)));
    }

    private static boolean isPrefix(List<String> a, List<String> b) {
        return a.size() <= b.size() && b.subList(0, a.size()).equals(a);
    }

    private static Map<String, Object> fromJson(JsonObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            Object v = fromJson(e.getValue());
            if (v != null) map.put(e.getKey(), v);
        }
        return map;
    }

    private static Object fromJson(JsonElement e) {
        if (e.isJsonObject()) return fromJson(e.getAsJsonObject());
        if (e.isJsonArray()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < e.getAsJsonArray().size(); i++) map.put(String.valueOf(i), fromJson(e.getAsJsonArray().get(i)));
            return map;
        }
        if (e.isJsonNull()) return null;
        return StubData.scalar(e.getAsJsonPrimitive());
    }

    /** Values as the database keeps them: whole numbers as Long, lists as maps keyed "0", "1"... */
    private static Object convert(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = convert(e.getValue());
                if (v != null) map.put(String.valueOf(e.getKey()), v);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List || value instanceof Object[]) {
            List<?> list = value instanceof List ? (List<?>) value : Arrays.asList((Object[]) value);
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), convert(list.get(i)));
            return map;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        // A whole Double such as 3.0 stays a Double here, while Firebase reads whole numbers back
        // as Long, giving 3.
        if (value instanceof Float) return ((Float) value).doubleValue();
        // Any other object, such as an instance of a custom class, is stored as it is, while
        // Firebase converts it into a map of its public fields and getters.
        return value;
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
        return map;
    }
}
