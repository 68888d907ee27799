/*
 * Adapts ActivityModule.getLocationManager to a Dagger Factory. get first pulls a Context from the
 * injected provider, then passes it to the module, then rejects a null LocationManager with a
 * NullPointerException.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the system LocationManager, built from the Context its provider returns at
 * call time.
 */
public final class ActivityModule_GetLocationManagerFactory implements Factory<LocationManager> {
  private final ActivityModule module;

  private final Provider<Context> contextProvider;

  public ActivityModule_GetLocationManagerFactory(
      ActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    // The provider is asked on every call rather than once in the constructor, so the Context is
    // resolved lazily and this factory never holds one.
    return Preconditions.checkNotNull(
        module.getLocationManager(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor; both keep the module and provider for later get
   * calls.
   */
  public static Factory<LocationManager> create(ActivityModule module,
      Provider<Context> contextProvider) {
    return new ActivityModule_GetLocationManagerFactory(module, contextProvider);
  }
}
