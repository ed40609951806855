// Stand-in for io.realm.mongodb.sync.SyncSession (Realm's sync client). There is no server to talk
// to: a partition's data is in place when its Realm first opens, so starting a session has nothing
// left to do.
package io.realm.mongodb.sync;

public class SyncSession {

    SyncSession() {
    }

    public void start() {
    }
}
