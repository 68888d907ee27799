/*
 * Adapts ApplicationModule.getFileRepository to a Dagger Factory. get fetches a Context from the
 * provider, lets the module build the repository, and throws NullPointerException if the result is
 * null.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.file.FileRepository;

/**
 * Dagger factory for FileRepository, built from the Context its provider returns at call time.
 */
public final class ApplicationModule_GetFileRepositoryFactory implements Factory<FileRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_GetFileRepositoryFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileRepository get() {
    // The module constructs a fresh FileInternalRepositoryImp on each call, so this class alone
    // shares nothing; callers see only the FileRepository type.
    return Preconditions.checkNotNull(
        module.getFileRepository(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileRepository> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetFileRepositoryFactory(module, contextProvider);
  }
}
