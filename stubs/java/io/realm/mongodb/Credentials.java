// Stand-in for io.realm.mongodb.Credentials (Realm's App Services client); the local sign-in
// accepts any credentials.
package io.realm.mongodb;

public class Credentials {

    private Credentials() {
    }

    public static Credentials apiKey(String key) {
        return new Credentials();
    }
}
