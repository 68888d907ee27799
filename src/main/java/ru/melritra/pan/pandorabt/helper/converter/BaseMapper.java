package ru.melritra.pan.pandorabt.helper.converter;

/**
 * Base of the mappers that turn a source {@code F} into a result {@code T}. Mappers that only
 * offer their own named methods leave {@code map} as it is.
 */
public abstract class BaseMapper<T, F> {

    public T map(F entity) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " does not map");
    }
}
