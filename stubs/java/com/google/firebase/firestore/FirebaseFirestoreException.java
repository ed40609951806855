// Stand-in for Cloud Firestore's FirebaseFirestoreException (com.google.firebase:firebase-firestore,
// not served): why a write failed (e.g. an update of a missing document).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Only a message is kept here, whereas Firestore's exception also takes a Code, read back with
     * getCode.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
