// Stand-in for Cloud Storage for Firebase's OnPausedListener (com.google.firebase:firebase-storage,
// not served).
package com.google.firebase.storage;

public interface OnPausedListener<ProgressT> {
    void onPaused(ProgressT snapshot);
}
