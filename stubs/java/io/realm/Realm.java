// Stand-in for io.realm.Realm (Realm Java's core is an Android-only native library). A Realm is an
// open handle on the in-memory store of its configuration (RealmStore); instances of one
// configuration share that store, so what one writes the next one reads.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public final class Realm implements Closeable {

    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration);
    }

    /** Like Realm.init, the first call also sets the default configuration (default.realm). */
    public static synchronized void init(Context context) {
        if (filesDir == null) {
            filesDir = context.getFilesDir();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized File filesDir() {
        return filesDir != null ? filesDir : new File(".");
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call builds a new instance here and adds one to the store's open count. Realm
        // instead hands back the cached instance of the calling thread and raises its reference
        // count.
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        return RealmStore.instanceCount(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        configuration.checkSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    // ---------------------------------------------------------------- transactions

    public interface Transaction {
        void execute(Realm realm);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed without a write transaction in " + getPath());
        }
        inTransaction = false;
    }

    /** Writes already made are not rolled back when the transaction throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            inTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    // ---------------------------------------------------------------- writes

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        // Any class is accepted here, and one without a primary key simply gets a new object.
        // Realm's copyToRealmOrUpdate throws IllegalArgumentException for a class that has no
        // primary key.
        configuration.checkSchema(object.getClass());
        return (E) store.copyOrUpdate(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        IdentityHashMap<Object, RealmObject> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            configuration.checkSchema(object.getClass());
            store.copyOrUpdate(object, done);
        }
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        checkInTransaction();
        configuration.checkSchema(clazz);
        try {
            // Classes without a primary key are not rejected here, unlike Realm's
            // createOrUpdateAllFromJson, which throws IllegalArgumentException for them.
            for (int i = 0; i < json.length(); i++) {
                store.createOrUpdate(clazz, json.getJSONObject(i), true);
            }
        } catch (JSONException e) {
            throw new RealmException("Could not map Json: " + e.getMessage());
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        configuration.checkSchema(clazz);
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.deleteAll(null);
    }

    // ---------------------------------------------------------------- copies

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        // Any model object is copied here, unmanaged ones included. Realm throws
        // IllegalArgumentException for objects it does not manage.
        return (E) RealmStore.detach(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add((E) RealmStore.detach(object, done));
        }
        return copies;
    }

    // ---------------------------------------------------------------- life cycle

    public String getPath() {
        return configuration.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closing twice is harmless, as in Realm; an open transaction ends with it. */
    @Override
    public void close() {
        if (!closed) {
            closed = true;
            inTransaction = false;
            store.release();
        }
    }
}
