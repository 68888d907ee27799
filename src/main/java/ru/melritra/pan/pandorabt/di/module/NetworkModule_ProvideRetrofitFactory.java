/*
 * Dagger factory that assembles Retrofit from four providers, a Gson, a base URL string, an
 * OkHttpClient and a CallAdapter.Factory, by passing them to NetworkModule.createRetrofit. Every
 * get() pulls a value from each provider, so the Retrofit it returns reflects whatever those
 * providers supply at that moment.
 */
package ru.melritra.pan.pandorabt.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the Gson, URL, client and call adapter providers
    // are resolved in that order before the module runs; a null result throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.createRetrofit(
            gsonProvider.get(),
            baseUrlProvider.get(),
            okHttpClientProvider.get(),
            callAdapterFactoryProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, gsonProvider, baseUrlProvider, okHttpClientProvider, callAdapterFactoryProvider);
  }
}
