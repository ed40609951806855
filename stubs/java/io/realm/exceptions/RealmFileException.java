// Stand-in for io.realm.exceptions.RealmFileException (Realm Java's core is an Android-only native library).
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {

    public RealmFileException(String detailMessage) {
        super(detailMessage);
    }
}
