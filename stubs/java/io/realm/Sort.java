// Stand-in for io.realm.Sort (Realm Java's core is an Android-only native library).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
