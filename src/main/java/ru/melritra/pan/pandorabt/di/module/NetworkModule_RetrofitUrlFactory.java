/*
 * Dagger factory that exposes NetworkModule.getBaseUrl as a String binding, reading the module
 * again on each get().
 */
package ru.melritra.pan.pandorabt.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_RetrofitUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_RetrofitUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // An absent base URL throws NullPointerException instead of yielding a null String.
    return Preconditions.checkNotNull(
        module.getBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetworkModule module) {
    return new NetworkModule_RetrofitUrlFactory(module);
  }
}
