/*
 * Adapts ApplicationModule.getNameManager to a Dagger Factory. get pulls a Context from the
 * provider, hands it to the module, and throws NullPointerException with the fixed message if null
 * comes back.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.NameManager;

/**
 * Dagger factory for NameManager, built from the Context its provider returns at call time.
 */
public final class ApplicationModule_GetNameManagerFactory implements Factory<NameManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_GetNameManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NameManager get() {
    // The Context is taken at call time rather than at construction, so building this factory
    // never triggers Context resolution.
    return Preconditions.checkNotNull(
        module.getNameManager(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NameManager> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetNameManagerFactory(module, contextProvider);
  }
}
