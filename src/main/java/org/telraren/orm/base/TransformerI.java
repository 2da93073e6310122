/*
 * Declares conversion of a value to and from a string-keyed map.
 */
package org.telraren.orm.base;

import java.util.Map;

public interface TransformerI<T> {
    T fromMap(Map<String, Object> source);

    Map<String, Object> toMap(T type);
}
