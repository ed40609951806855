// Stand-in for Firebase Realtime Database's Query (com.google.firebase:firebase-database, not
// served): a path, optionally ordered by a child, that value listeners are added to, or
// read once.
package com.google.firebase.database;

import java.util.List;

/**
 * A second orderBy here replaces the first, whereas Firebase throws when orderBy calls are
 * combined.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;

    Query(FirebaseDatabase database, List<String> path, String orderByChild) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, orderByChild, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(path, orderByChild, listener);
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child);
    }
}
