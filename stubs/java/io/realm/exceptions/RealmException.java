// Stand-in for io.realm.exceptions.RealmException (Realm Java's core is an Android-only native library).
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    /**
     * Only a message is taken here; Realm's RealmException also has a constructor that takes a
     * cause.
     */
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
