/*
 * Adapts ApplicationModule.getSessionManager to a Dagger Factory. get resolves a Context from the
 * provider, lets the module build a SessionManager, and rejects a null result with a
 * NullPointerException.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.SessionManager;

/**
 * Dagger factory for SessionManager, built from the Context its provider returns at call time.
 */
public final class ApplicationModule_GetSessionManagerFactory implements Factory<SessionManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_GetSessionManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    // Each call constructs a new SessionManager through the module. A null would fail here with
    // the message rather than later at the injection site.
    return Preconditions.checkNotNull(
        module.getSessionManager(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetSessionManagerFactory(module, contextProvider);
  }
}
