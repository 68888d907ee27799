/*
 * Dagger factory for RxPandoraApi: it asks its provider for an RxPandoraApiService and hands that
 * to NetworkModule.createRxPandoraApi. The service provider is resolved first, then the module
 * wraps it. Module and provider are set once, in the constructor or create, and never change.
 */
package ru.melritra.pan.pandorabt.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.net.RxPandoraApi;
import ru.melritra.pan.pandorabt.net.RxPandoraApiService;

public final class NetworkModule_GetRxPandoraApiFactory implements Factory<RxPandoraApi> {
  private final NetworkModule module;

  private final Provider<RxPandoraApiService> rxPandoraApiServiceProvider;

  public NetworkModule_GetRxPandoraApiFactory(
      NetworkModule module,
      Provider<RxPandoraApiService> rxPandoraApiServiceProvider) {
    this.module = module;
    this.rxPandoraApiServiceProvider = rxPandoraApiServiceProvider;
  }

  @Override
  public RxPandoraApi get() {
    // A null result is rejected with a NullPointerException rather than passed on to injection
    // sites.
    return Preconditions.checkNotNull(
        module.createRxPandoraApi(
            rxPandoraApiServiceProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPandoraApi> create(NetworkModule module,
      Provider<RxPandoraApiService> rxPandoraApiServiceProvider) {
    return new NetworkModule_GetRxPandoraApiFactory(module, rxPandoraApiServiceProvider);
  }
}
