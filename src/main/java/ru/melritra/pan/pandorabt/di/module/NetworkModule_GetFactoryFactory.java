/*
 * Adapts NetworkModule.getFactory to a Dagger Factory. get calls the module each time and throws
 * NullPointerException with the given message on null.
 */
package ru.melritra.pan.pandorabt.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

/**
 * Dagger factory for the Retrofit call adapter factory.
 */
public final class NetworkModule_GetFactoryFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  public NetworkModule_GetFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    // Each call creates a new RxJava2CallAdapterFactory through the module.
    return Preconditions.checkNotNull(
        module.getFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallAdapter.Factory> create(NetworkModule module) {
    return new NetworkModule_GetFactoryFactory(module);
  }
}
