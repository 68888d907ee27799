/*
 * Adapts NetworkModule.getHttpLoggingInterceptor to a Dagger Factory. Each get lets the module
 * build the interceptor and rejects a null result with a NullPointerException.
 */
package ru.melritra.pan.pandorabt.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory for the HTTP logging interceptor.
 */
public final class NetworkModule_GetHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_GetHttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // A new interceptor, already set to the BASIC level, is built on every call, because this
    // class keeps none.
    return Preconditions.checkNotNull(
        module.getHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
    return new NetworkModule_GetHttpLoggingInterceptorFactory(module);
  }
}
