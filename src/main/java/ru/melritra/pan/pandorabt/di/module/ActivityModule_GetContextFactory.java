/*
 * Wraps ActivityModule.getContext as a Dagger Factory. Each get call asks the module again, and a
 * null result becomes a NullPointerException carrying the given message.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the activity Context.
 */
public final class ActivityModule_GetContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_GetContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Nothing is cached here, so the module alone decides whether repeated calls return the same
    // Context.
    return Preconditions.checkNotNull(
        module.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_GetContextFactory(module);
  }
}
