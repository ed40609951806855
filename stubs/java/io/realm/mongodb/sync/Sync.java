// Stand-in for io.realm.mongodb.sync.Sync (Realm's sync client): one session per partition.
package io.realm.mongodb.sync;

import java.util.HashMap;
import java.util.Map;

public class Sync {

    private final Map<String, SyncSession> sessions = new HashMap<>();

    public Sync() {
    }

    public synchronized SyncSession getOrCreateSession(SyncConfiguration configuration) {
        return sessions.computeIfAbsent(configuration.getPath(), path -> new SyncSession());
    }
}
