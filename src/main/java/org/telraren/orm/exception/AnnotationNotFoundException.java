/*
 * Unchecked exception raised when an entity class lacks a required annotation.
 */
package org.telraren.orm.exception;

public class AnnotationNotFoundException extends RuntimeException {
    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
