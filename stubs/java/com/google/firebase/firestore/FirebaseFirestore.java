// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): an in-process
// document store, loaded from the project database's documents (stubs/data/firebase/firestore.json,
// keyed by document path) and changed in memory by set/add/update/delete, so later reads in the same
// process see the writes. Query results come in document-id order, as Firestore orders them.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.firebase.StubData;

public class FirebaseFirestore {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static FirebaseFirestore instance;
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final SecureRandom random = new SecureRandom();

    private FirebaseFirestore() {
        JsonElement data = StubData.read("firestore.json");
        if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                documents.put(e.getKey(), asMap(fromJson(e.getValue())));
            }
        }
    }

    /**
     * No initialized FirebaseApp is needed here, whereas Firestore's getInstance throws
     * IllegalStateException without one.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(lastSegment(path), data == null ? null : asMap(copy(data)));
    }

    synchronized List<DocumentSnapshot> list(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String rest = e.getKey().startsWith(prefix) ? e.getKey().substring(prefix.length()) : null;
            if (rest != null && !rest.contains("/")) result.add(new DocumentSnapshot(rest, asMap(copy(e.getValue()))));
        }
        return result;
    }

    synchronized boolean exists(String path) {
        return documents.containsKey(path);
    }

    synchronized void put(String path, Map<String, Object> data) {
        documents.put(path, data);
    }

    synchronized void remove(String path) {
        documents.remove(path);
    }

    synchronized String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The data as stored: server timestamps resolved, whole numbers as Long, maps and lists copied. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toStored(Object data) {
        // Only a Map is accepted here, whereas Firestore also turns plain Java objects into fields
        // through their getters and public fields.
        if (!(data instanceof Map)) throw new IllegalArgumentException("Document data must be a Map");
        return (Map<String, Object>) copy(data);
    }

    static Object copy(Object value) {
        // The device clock at write time is stored here, whereas Firestore sets the value from the
        // server's clock.
        if (value == FieldValue.serverTimestamp()) return Timestamp.now();
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) list.add(copy(o));
            return list;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static Object fromJson(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) map.put(f.getKey(), fromJson(f.getValue()));
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement f : e.getAsJsonArray()) list.add(fromJson(f));
            return list;
        }
        if (e.isJsonNull()) return null;
        return StubData.scalar(e.getAsJsonPrimitive());
    }
}
