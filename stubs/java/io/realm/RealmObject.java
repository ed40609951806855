// Stand-in for io.realm.RealmObject (Realm Java's core is an Android-only native library): the base
// of the models. A stored object knows its store; copies and new objects do not.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient RealmStore store;
}
