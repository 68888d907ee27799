/*
 * Dagger factory that derives an RxPandoraApiService from the Retrofit provider via
 * NetworkModule.createRxPandoraApiService, in the same shape as the PandoraApiService factory.
 * Each get() resolves Retrofit before the module runs.
 */
package ru.melritra.pan.pandorabt.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melritra.pan.pandorabt.net.RxPandoraApiService;

public final class NetworkModule_GetRxPandoraApiServiceFactory implements Factory<RxPandoraApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_GetRxPandoraApiServiceFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RxPandoraApiService get() {
    // Null from the module fails fast with this NullPointerException message.
    return Preconditions.checkNotNull(
        module.createRxPandoraApiService(
            retrofitProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPandoraApiService> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_GetRxPandoraApiServiceFactory(module, retrofitProvider);
  }
}
