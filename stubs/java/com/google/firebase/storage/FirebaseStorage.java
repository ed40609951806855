// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served): the
// bucket's files are served by the insurer's services stand-in under /storage/<path>, whatever
// bucket a gs:// URL names.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private FirebaseStorage() {}

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (!fullUrl.startsWith("gs://")) throw new IllegalArgumentException("Not a gs:// URL: " + fullUrl);
        String rest = fullUrl.substring("gs://".length());
        int slash = rest.indexOf('/');
        return getReference(slash < 0 ? "" : rest.substring(slash + 1));
    }
}
