// Stand-in for io.realm.mongodb.User (Realm's App Services client): the signed-in user a
// SyncConfiguration is built for.
package io.realm.mongodb;

public class User {

    User() {
    }
}
