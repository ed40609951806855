// Stand-in for io.realm.annotations.LinkingObjects (Realm Java's core is an Android-only native
// library). Such a field is computed by Realm, so the store does not keep it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
