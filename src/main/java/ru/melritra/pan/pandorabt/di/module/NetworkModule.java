/*
 * Assembles the HTTP stack in steps. A Gson instance and a logging interceptor feed an
 * OkHttpClient, and that client, the base URL and an RxJava2 call adapter factory together build
 * one Retrofit. That Retrofit produces both service interfaces, and the Rx one is wrapped in
 * RxPandoraApiImpl for callers. Every binding except the base URL is @Singleton, so the chain is
 * built once per component.
 */
package ru.melritra.pan.pandorabt.di.module;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.melritra.pan.pandorabt.net.PandoraApiService;
import ru.melritra.pan.pandorabt.net.RxPandoraApi;
import ru.melritra.pan.pandorabt.net.RxPandoraApiImpl;
import ru.melritra.pan.pandorabt.net.RxPandoraApiService;

/**
 * Builds the Retrofit stack of the web API: Gson, OkHttp with request logging, RxJava2 calls.
 */
@Module
public class NetworkModule {

    /**
     * Address of the web API; the system property "api.url" replaces it (e.g. a local test
     * server). Must end with "/".
     */
    public static final String BASE_URL = "https://portal.example/";

    @Provides
    @Singleton
    public Gson createGson() {
        return new Gson();
    }

    /**
     * Not scoped, so the system property is read each time this String is requested; with the
     * property unset the constant is used.
     */
    @Provides
    public String getBaseUrl() {
        return System.getProperty("api.url", BASE_URL);
    }

    @Provides
    @Singleton
    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // BASIC only: a body level would read the streamed firmware file into memory.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Provides
    @Singleton
    public OkHttpClient createOkHttpClient(HttpLoggingInterceptor interceptor) {
        // Only the logging interceptor is added, so timeouts and all other settings keep OkHttp's
        // defaults.
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }

    @Provides
    @Singleton
    public CallAdapter.Factory getFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    @Provides
    @Singleton
    public Retrofit createRetrofit(Gson gson, String baseUrl, OkHttpClient client, CallAdapter.Factory factory) {
        // baseUrl throws IllegalArgumentException when the URL path lacks a trailing slash, so a
        // replacement set through the system property must keep it.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(factory)
                .build();
    }

    @Provides
    @Singleton
    public PandoraApiService createPandoraApiService(Retrofit retrofit) {
        // Both service interfaces come from this one Retrofit, so they share client, converter and
        // call adapter.
        return retrofit.create(PandoraApiService.class);
    }

    @Provides
    @Singleton
    public RxPandoraApiService createRxPandoraApiService(Retrofit retrofit) {
        return retrofit.create(RxPandoraApiService.class);
    }

    @Provides
    @Singleton
    public RxPandoraApi createRxPandoraApi(RxPandoraApiService service) {
        // Callers of the Rx API get this wrapper rather than the raw Retrofit interface.
        return new RxPandoraApiImpl(service);
    }
}
