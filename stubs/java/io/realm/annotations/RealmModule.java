// Stand-in for io.realm.annotations.RealmModule (Realm Java's core is an Android-only native
// library): the classes a configuration's store holds, and the class names a sync partition's data
// uses.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    /**
     * Realm's RealmModule also has library() and allClasses().
     */
    Class<?>[] classes() default {};
}
