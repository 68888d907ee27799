/*
 * Dagger factory whose create() always returns one shared factory instance, while get() builds a
 * new Navigator on every call, so Navigator instances are not shared.
 */
package ru.melritra.pan.pandorabt.navigator;

import dagger.internal.Factory;

public final class Navigator_Factory implements Factory<Navigator> {

    private static final Navigator_Factory INSTANCE = new Navigator_Factory();

    public static Factory<Navigator> create() {
        return INSTANCE;
    }

    @Override
    public Navigator get() {
        return new Navigator();
    }
}
