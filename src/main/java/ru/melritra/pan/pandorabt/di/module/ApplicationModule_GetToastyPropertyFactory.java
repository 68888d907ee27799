/*
 * Adapts ApplicationModule.getToastyProperty to a Dagger Factory. get resolves a Context from the
 * provider, passes it to the module, and null-checks the Toasty.Config it returns.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import es.dmoral.toasty.Toasty;

import javax.inject.Provider;

/**
 * Dagger factory for the Toasty configuration, built from the Context its provider returns at call
 * time.
 */
public final class ApplicationModule_GetToastyPropertyFactory implements Factory<Toasty.Config> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_GetToastyPropertyFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Toasty.Config get() {
    // The module ignores the Context and returns Toasty's shared Config, so every call yields that
    // same object even though the provider is still queried.
    return Preconditions.checkNotNull(
        module.getToastyProperty(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Toasty.Config> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetToastyPropertyFactory(module, contextProvider);
  }
}
