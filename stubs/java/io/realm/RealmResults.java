// Stand-in for io.realm.RealmResults (Realm Java's core is an Android-only native library): the
// stored objects a query found, in its order, as a java.util.List. The list is taken when the query
// runs (later writes do not change it) and stays readable after its Realm is closed.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Deletes the objects from the store; the results are then empty. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean any = !objects.isEmpty();
        realm.store.delete(objects);
        objects.clear();
        return any;
    }
}
