/*
 * Dagger factory that turns the Retrofit instance from its provider into a PandoraApiService
 * through NetworkModule.createPandoraApiService. Retrofit is fetched on every get(), so the
 * service is built against whatever instance that provider yields at the time.
 */
package ru.melritra.pan.pandorabt.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melritra.pan.pandorabt.net.PandoraApiService;

public final class NetworkModule_GetPandoraApiServiceFactory implements Factory<PandoraApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_GetPandoraApiServiceFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PandoraApiService get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.createPandoraApiService(
            retrofitProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PandoraApiService> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_GetPandoraApiServiceFactory(module, retrofitProvider);
  }
}
