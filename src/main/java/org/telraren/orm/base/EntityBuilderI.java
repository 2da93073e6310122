/*
 * Declares two-way conversion between an entity and a string-keyed map, and reads index and type
 * names from annotations on getClazz().
 */
package org.telraren.orm.base;

import java.util.Map;

import org.telraren.orm.annotation.Index;
import org.telraren.orm.annotation.Type;
import org.telraren.orm.exception.AnnotationNotFoundException;

public interface EntityBuilderI<T> {
    T buildFromMap(Map<String, Object> source);
    Map<String, Object> buildToMap(T type) throws Exception;
    Class<T> getClazz();

    default String getIndexName() {
        Index index = getClazz().getAnnotation(Index.class);
        if (index == null) {
            throw new AnnotationNotFoundException("No @Index on " + getClazz().getName());
        }
        return index.name();
    }

    default String getTypeName() {
        Type type = getClazz().getAnnotation(Type.class);
        if (type == null) {
            throw new AnnotationNotFoundException("No @Type on " + getClazz().getName());
        }
        return type.name();
    }
}
