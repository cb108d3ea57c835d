/*
 * Stand-in for the Android support library's annotation android.support.annotation.RestrictTo
 * (the support library is not served): marks an API meant only for the given scope.
 */
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RestrictTo {
    Scope[] value();

    enum Scope {
        /**
         * Only LIBRARY_GROUP here. The support library's Scope also has LIBRARY, TESTS and
         * SUBCLASSES.
         */
        LIBRARY_GROUP
    }
}
