// Stand-in for io.realm.mongodb.sync.SyncConfiguration (Realm's sync client). A synced Realm is the
// in-memory store of its partition, filled at first open from the sync server's data
// (/stubs/realm/<partition>.json on the class path, see io.realm.RealmStore).
package io.realm.mongodb.sync;

import io.realm.RealmConfiguration;
import io.realm.mongodb.User;

public class SyncConfiguration extends RealmConfiguration {

    private SyncConfiguration(String partition, Object module) {
        super(partition + ".realm", module, partition);
    }

    public static class Builder {
        private final String partition;
        private Object module;

        public Builder(User user, String partitionValue) {
            if (user == null) {
                throw new IllegalArgumentException("Non-null `user` required.");
            }
            this.partition = partitionValue;
        }

        public Builder modules(Object module) {
            this.module = module;
            return this;
        }

        /** Accepted; queries run on any thread. */
        public Builder allowQueriesOnUiThread(boolean allow) {
            return this;
        }

        public SyncConfiguration build() {
            return new SyncConfiguration(partition, module);
        }
    }
}
