// Stand-in for io.realm.Case (Realm Java's core is an Android-only native library).
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
