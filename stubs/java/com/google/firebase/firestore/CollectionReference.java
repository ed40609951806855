// Stand-in for Cloud Firestore's CollectionReference (com.google.firebase:firebase-firestore, not
// served): reads all documents of a collection, adds documents under a generated id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /**
     * The task is already complete when returned here, whereas Firestore completes it later.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(firestore.list(path)));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document(firestore.newId());
        firestore.put(reference.path, FirebaseFirestore.toStored(data));
        return Tasks.forResult(reference);
    }
}
