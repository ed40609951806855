// Stand-in for Cloud Storage for Firebase's OnProgressListener (com.google.firebase:firebase-storage,
// not served).
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
