// Stand-in for Realm's RealmConfiguration (Realm Java's core is an Android-only native library).
// It names the in-memory store a Realm opens (see RealmStore) and the classes it may hold.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final String name;
    private final Object module;
    private final String syncPartition;

    protected RealmConfiguration(String name, Object module, String syncPartition) {
        this.name = name;
        this.module = module;
        this.syncPartition = syncPartition;
    }

    public String getPath() {
        return new File(Realm.filesDir(), name).getAbsolutePath();
    }

    String storeKey() {
        return syncPartition != null ? "sync:" + syncPartition : "file:" + name;
    }

    String syncPartition() {
        return syncPartition;
    }

    Class<?>[] moduleClasses() {
        if (module == null) {
            throw new IllegalStateException(storeKey() + " has no module to read its classes from");
        }
        return RealmStore.moduleClasses(module);
    }

    /** A configuration without a module takes every class (Realm's default module). */
    void checkSchema(Class<?> type) {
        if (module == null) {
            return;
        }
        for (Class<?> c : moduleClasses()) {
            if (c == type) {
                return;
            }
        }
        throw new IllegalArgumentException(type.getSimpleName() + " is not part of the schema for this Realm");
    }

    /** Encryption, schema version, migration and UI-thread flags are accepted; an in-memory store needs none of them. */
    public static class Builder {
        private String name = "default.realm";
        private Object module;

        /**
         * This constructor needs no Realm.init call first, unlike Realm's Builder, which throws
         * IllegalStateException when init has not been called.
         */
        public Builder() {
        }

        public Builder name(String name) {
            // A null or empty name is accepted here; Realm's Builder rejects it with
            // IllegalArgumentException.
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder modules(Object module) {
            this.module = module;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, module, null);
        }
    }
}
