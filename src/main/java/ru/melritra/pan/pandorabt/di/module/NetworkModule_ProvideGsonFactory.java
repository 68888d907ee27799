/*
 * Dagger factory with no dependencies: each get() calls NetworkModule.createGson and returns the
 * Gson it builds.
 */
package ru.melritra.pan.pandorabt.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null Gson throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(
        module.createGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }
}
