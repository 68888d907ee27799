/*
 * Adapts DatabaseModule.getDatabaseHandler to a Dagger Factory. get resolves a Context from the
 * provider, lets the module obtain the database, and throws NullPointerException with the given
 * message if the result is null.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.db.IDatabaseHandler;

/**
 * Dagger factory for IDatabaseHandler, built from the Context its provider returns at call time.
 */
public final class DatabaseModule_GetDatabaseHandlerFactory implements Factory<IDatabaseHandler> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_GetDatabaseHandlerFactory(
      DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IDatabaseHandler get() {
    // The module delegates to PandoraDatabase.getInstance, so whether repeated calls share one
    // database depends on that method, not on this factory.
    return Preconditions.checkNotNull(
        module.getDatabaseHandler(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDatabaseHandler> create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_GetDatabaseHandlerFactory(module, contextProvider);
  }
}
