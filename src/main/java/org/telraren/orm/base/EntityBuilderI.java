package org.telraren.orm.base;

import java.util.Map;

/**
 * Builds entities of type T from maps and back, and gives the index and type names they are stored
 * under.
 */
public interface EntityBuilderI<T> {
    T buildFromMap(Map<String, Object> source);
    Map<String, Object> buildToMap(T type) throws Exception;
    String getIndexName();
    String getTypeName();
    Class<T> getClazz();
}
