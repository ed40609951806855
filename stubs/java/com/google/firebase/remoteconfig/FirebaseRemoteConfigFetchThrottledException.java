// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException
// (com.google.firebase:firebase-config, not served): a fetch refused for coming too often.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
