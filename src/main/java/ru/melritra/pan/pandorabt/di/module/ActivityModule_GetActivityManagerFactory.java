/*
 * Supplies ActivityManager to Dagger by calling ActivityModule.getActivityManager with a Context
 * taken from its provider on every get; create is a static shortcut for the constructor.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the system ActivityManager, built from the Context its provider returns at
 * call time.
 */
public final class ActivityModule_GetActivityManagerFactory implements Factory<ActivityManager> {
  private final ActivityModule module;

  /**
   * The provider is asked again on each get, so this factory caches no Context.
   */
  private final Provider<Context> contextProvider;

  public ActivityModule_GetActivityManagerFactory(
      ActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of being injected; each call makes a new lookup and nothing is cached.
    return Preconditions.checkNotNull(
        module.getActivityManager(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityManager> create(ActivityModule module,
      Provider<Context> contextProvider) {
    return new ActivityModule_GetActivityManagerFactory(module, contextProvider);
  }
}
