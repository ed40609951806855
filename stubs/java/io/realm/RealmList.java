// Stand-in for io.realm.RealmList (Realm Java's core is an Android-only native library): the list
// fields of the models, links or values, as a plain java.util.List.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
