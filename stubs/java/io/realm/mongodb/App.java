// Stand-in for io.realm.mongodb.App (Realm's App Services client). Sign-in is local: every login
// succeeds at once, with no network, and the callback gets the new user.
package io.realm.mongodb;

import io.realm.mongodb.sync.Sync;

public class App {

    private final Sync sync = new Sync();
    private User currentUser;

    public App(AppConfiguration configuration) {
    }

    /**
     * Calls back before returning; Realm's App calls back later, on the caller's looper.
     */
    public void loginAsync(Credentials credentials, Callback<User> callback) {
        currentUser = new User();
        callback.onResult(new Result<>(currentUser));
    }

    public User currentUser() {
        return currentUser;
    }

    public Sync getSync() {
        return sync;
    }

    public interface Callback<T> {
        void onResult(Result<T> result);
    }

    public static class Result<T> {
        private final T value;

        Result(T value) {
            this.value = value;
        }

        public boolean isSuccess() {
            return value != null;
        }
    }
}
