/*
 * Adapts ApplicationModule.getSettingManager to a Dagger Factory. get obtains a Context from the
 * provider, passes it to the module, and throws NullPointerException with the given message if the
 * SettingManager is null.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.SettingManager;

/**
 * Dagger factory for SettingManager, built from the Context its provider returns at call time.
 */
public final class ApplicationModule_GetSettingManagerFactory implements Factory<SettingManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_GetSettingManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingManager get() {
    // The steps run in a fixed order: the provider is resolved first, then the module method runs,
    // then the null check is applied; no result is kept between calls.
    return Preconditions.checkNotNull(
        module.getSettingManager(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingManager> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetSettingManagerFactory(module, contextProvider);
  }
}
