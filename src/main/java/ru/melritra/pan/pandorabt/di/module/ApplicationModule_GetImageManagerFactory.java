/*
 * Adapts ApplicationModule.getImageManager to a Dagger Factory. get resolves a Context from the
 * provider, lets the module construct the ImageManager, and null-checks the result with the fixed
 * message.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.ImageManager;

/**
 * Dagger factory for ImageManager, built from the Context its provider returns at call time.
 */
public final class ApplicationModule_GetImageManagerFactory implements Factory<ImageManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_GetImageManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageManager get() {
    // Nothing is cached, so a second get yields a second ImageManager, built from whatever Context
    // the provider returns at that moment.
    return Preconditions.checkNotNull(
        module.getImageManager(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageManager> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetImageManagerFactory(module, contextProvider);
  }
}
