// Stand-in for Cloud Firestore's FieldValue (com.google.firebase:firebase-firestore, not served):
// serverTimestamp() marks a field that the stand-in stores as the time of the write.
package com.google.firebase.firestore;

public final class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {}

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
