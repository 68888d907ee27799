/*
 * Unchecked exception thrown when a view type has no holder; it is built only through the static
 * create method.
 */
package ru.melritra.pan.pandorabt.adapter.component;

public class TypeNotSupportedException extends RuntimeException {

    private TypeNotSupportedException(String message) {
        super(message);
    }

    public static TypeNotSupportedException create(String message) {
        return new TypeNotSupportedException(message);
    }

}
