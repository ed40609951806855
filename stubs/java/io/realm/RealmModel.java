// Stand-in for io.realm.RealmModel (Realm Java's core is an Android-only native library): the
// marker of classes the store keeps.
package io.realm;

public interface RealmModel {
}
