/*
 * Adapts ApplicationModule.getVibrator to a Dagger Factory. get pulls a Context from the provider,
 * lets the module look up the system Vibrator, and throws NullPointerException with the fixed
 * message if none is found.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the system Vibrator, built from the Context its provider returns at call
 * time.
 */
public final class ApplicationModule_GetVibratorFactory implements Factory<Vibrator> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_GetVibratorFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    // The module only casts the system-service lookup, so a null lookup fails here instead of
    // reaching an injection site.
    return Preconditions.checkNotNull(
        module.getVibrator(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Vibrator> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetVibratorFactory(module, contextProvider);
  }
}
