// Stand-in for Cloud Firestore's DocumentReference (com.google.firebase:firebase-firestore, not
// served): one document path; set replaces the document, update changes fields of an existing one,
// delete removes it (its subcollections stay, as in Firestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return FirebaseFirestore.lastSegment(path);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.read(path));
    }

    public Task<Void> set(Object data) {
        firestore.put(path, FirebaseFirestore.toStored(data));
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            if (!firestore.exists(path)) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            }
            Map<String, Object> fields = new HashMap<>(firestore.read(path).getData());
            // Keys merge at top level only, so a dotted key such as "a.b" becomes a field with
            // that literal name, whereas Firestore's update reads it as a path to a nested field.
            fields.putAll(FirebaseFirestore.toStored(data));
            firestore.put(path, fields);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.remove(path);
        return Tasks.forResult(null);
    }
}
