/*
 * Class-level annotation kept at runtime so EntityBuilderI.getIndexName can read its name by
 * reflection.
 */
package org.telraren.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Index {
    String name();
}
