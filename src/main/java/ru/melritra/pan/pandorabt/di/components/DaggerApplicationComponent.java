/*
 * Implements ApplicationComponent by wiring application-scoped providers from ApplicationModule,
 * DatabaseModule, NetworkModule and BluetoothModule. All but the URL provider are wrapped in
 * DoubleCheck, so each object is created on first request and then reused for the life of the
 * component. The context provider is the root that most others build on. The network chain feeds
 * Gson, the base URL, a logging interceptor, the OkHttp client and a call-adapter factory into
 * Retrofit, and Retrofit into the API services. The getters hand out these cached instances,
 * injectApplication pushes eleven of them into the Application, and only the ApplicationModule has
 * to be supplied.
 */
package ru.melritra.pan.pandorabt.di.components;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Vibrator;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import es.dmoral.toasty.Toasty;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.Application_MembersInjector;
import ru.melritra.pan.pandorabt.db.IDatabaseHandler;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule_GetAudioPlayerFactory;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule_GetContextFactory;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule_GetFileRepositoryFactory;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule_GetImageManagerFactory;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule_GetNameManagerFactory;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule_GetSessionManagerFactory;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule_GetSettingManagerFactory;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule_GetToastyPropertyFactory;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule_GetVibratorFactory;
import ru.melritra.pan.pandorabt.di.module.BluetoothModule;
import ru.melritra.pan.pandorabt.di.module.BluetoothModule_GetBluetoothAdapterFactory;
import ru.melritra.pan.pandorabt.di.module.BluetoothModule_GetBluetoothManagerFactory;
import ru.melritra.pan.pandorabt.di.module.DatabaseModule;
import ru.melritra.pan.pandorabt.di.module.DatabaseModule_GetDatabaseHandlerFactory;
import ru.melritra.pan.pandorabt.di.module.NetworkModule;
import ru.melritra.pan.pandorabt.di.module.NetworkModule_GetFactoryFactory;
import ru.melritra.pan.pandorabt.di.module.NetworkModule_GetHttpLoggingInterceptorFactory;
import ru.melritra.pan.pandorabt.di.module.NetworkModule_GetOkHttpClientFactory;
import ru.melritra.pan.pandorabt.di.module.NetworkModule_GetPandoraApiServiceFactory;
import ru.melritra.pan.pandorabt.di.module.NetworkModule_GetRxPandoraApiFactory;
import ru.melritra.pan.pandorabt.di.module.NetworkModule_GetRxPandoraApiServiceFactory;
import ru.melritra.pan.pandorabt.di.module.NetworkModule_ProvideGsonFactory;
import ru.melritra.pan.pandorabt.di.module.NetworkModule_ProvideRetrofitFactory;
import ru.melritra.pan.pandorabt.di.module.NetworkModule_RetrofitUrlFactory;
import ru.melritra.pan.pandorabt.helper.AudioPlayer;
import ru.melritra.pan.pandorabt.helper.ImageManager;
import ru.melritra.pan.pandorabt.helper.NameManager;
import ru.melritra.pan.pandorabt.helper.SessionManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.helper.file.FileRepository;
import ru.melritra.pan.pandorabt.navigator.Navigator;
import ru.melritra.pan.pandorabt.navigator.Navigator_Factory;
import ru.melritra.pan.pandorabt.net.PandoraApiService;
import ru.melritra.pan.pandorabt.net.RxPandoraApi;
import ru.melritra.pan.pandorabt.net.RxPandoraApiService;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root dependency. Every ApplicationModule provider after it, the database handler and the
   * BluetoothManager are built from it.
   */
  private Provider<Context> getContextProvider;

  private Provider<SessionManager> getSessionManagerProvider;

  private Provider<Toasty.Config> getToastyPropertyProvider;

  private Provider<SettingManager> getSettingManagerProvider;

  private Provider<NameManager> getNameManagerProvider;

  private Provider<Vibrator> getVibratorProvider;

  private Provider<AudioPlayer> getAudioPlayerProvider;

  private Provider<IDatabaseHandler> getDatabaseHandlerProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * This provider alone has no DoubleCheck, so each get() calls the module again for the base URL.
   */
  private Provider<String> retrofitUrlProvider;

  private Provider<HttpLoggingInterceptor> getHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<CallAdapter.Factory> getFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<PandoraApiService> getPandoraApiServiceProvider;

  private Provider<RxPandoraApiService> getRxPandoraApiServiceProvider;

  private Provider<RxPandoraApi> getRxPandoraApiProvider;

  private Provider<ImageManager> getImageManagerProvider;

  /**
   * Fills the Application's fields from eleven providers, and can do so only after initialize has
   * assigned them.
   */
  private MembersInjector<Application> applicationMembersInjector;

  private Provider<BluetoothManager> getBluetoothManagerProvider;

  private Provider<BluetoothAdapter> getBluetoothAdapterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<FileRepository> getFileRepositoryProvider;

  /**
   * Private, so an instance exists only after Builder.build has made sure every module is present.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order, so each provider's inputs are already set when its
   * factory is created. Context comes before the managers, and the interceptor before the OkHttp
   * client before Retrofit. Reordering would pass a still-null field into a factory.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck makes this lazy and single: the module is asked for the context only on the
    // first get(), and that instance is reused from then on.
    this.getContextProvider =
        DoubleCheck.provider(
            ApplicationModule_GetContextFactory.create(builder.applicationModule));

    this.getSessionManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_GetSessionManagerFactory.create(
                builder.applicationModule, getContextProvider));

    this.getToastyPropertyProvider =
        DoubleCheck.provider(
            ApplicationModule_GetToastyPropertyFactory.create(
                builder.applicationModule, getContextProvider));

    this.getSettingManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_GetSettingManagerFactory.create(
                builder.applicationModule, getContextProvider));

    this.getNameManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_GetNameManagerFactory.create(
                builder.applicationModule, getContextProvider));

    this.getVibratorProvider =
        DoubleCheck.provider(
            ApplicationModule_GetVibratorFactory.create(
                builder.applicationModule, getContextProvider));

    this.getAudioPlayerProvider =
        DoubleCheck.provider(
            ApplicationModule_GetAudioPlayerFactory.create(
                builder.applicationModule, getContextProvider));

    // Comes from the DatabaseModule, which build() creates with its no-argument constructor. It
    // reaches only the Application, since no getter on this component returns it.
    this.getDatabaseHandlerProvider =
        DoubleCheck.provider(
            DatabaseModule_GetDatabaseHandlerFactory.create(
                builder.databaseModule, getContextProvider));

    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    this.retrofitUrlProvider = NetworkModule_RetrofitUrlFactory.create(builder.networkModule);

    this.getHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_GetHttpLoggingInterceptorFactory.create(builder.networkModule));

    // The client is built from the cached logging interceptor, so every request made through it
    // uses that one interceptor instance.
    this.getOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_GetOkHttpClientFactory.create(
                builder.networkModule, getHttpLoggingInterceptorProvider));

    this.getFactoryProvider =
        DoubleCheck.provider(NetworkModule_GetFactoryFactory.create(builder.networkModule));

    // Combines Gson, the base URL, the OkHttp client and the call-adapter factory, and is cached.
    // As a result, both API service providers below share one Retrofit instance.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule,
                provideGsonProvider,
                retrofitUrlProvider,
                getOkHttpClientProvider,
                getFactoryProvider));

    this.getPandoraApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_GetPandoraApiServiceFactory.create(
                builder.networkModule, provideRetrofitProvider));

    this.getRxPandoraApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_GetRxPandoraApiServiceFactory.create(
                builder.networkModule, provideRetrofitProvider));

    // Built from the Rx service provider rather than from Retrofit directly. The Application
    // receives this wrapper and the plain service, but not the Rx service itself.
    this.getRxPandoraApiProvider =
        DoubleCheck.provider(
            NetworkModule_GetRxPandoraApiFactory.create(
                builder.networkModule, getRxPandoraApiServiceProvider));

    // Created after the network chain, but it depends only on the cached context.
    this.getImageManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_GetImageManagerFactory.create(
                builder.applicationModule, getContextProvider));

    // The eleven providers are passed by position, so their order must match the parameters of
    // Application_MembersInjector.create.
    this.applicationMembersInjector =
        Application_MembersInjector.create(
            getContextProvider,
            getSessionManagerProvider,
            getToastyPropertyProvider,
            getSettingManagerProvider,
            getNameManagerProvider,
            getVibratorProvider,
            getAudioPlayerProvider,
            getDatabaseHandlerProvider,
            getPandoraApiServiceProvider,
            getRxPandoraApiProvider,
            getImageManagerProvider);

    // Only the adapter provider uses this manager. Neither the getters nor the Application receive
    // the manager itself.
    this.getBluetoothManagerProvider =
        DoubleCheck.provider(
            BluetoothModule_GetBluetoothManagerFactory.create(
                builder.bluetoothModule, getContextProvider));

    // The adapter comes from the cached BluetoothManager, not from the context. Activity
    // components reach it through getBluetoothAdapter.
    this.getBluetoothAdapterProvider =
        DoubleCheck.provider(
            BluetoothModule_GetBluetoothAdapterFactory.create(
                builder.bluetoothModule, getBluetoothManagerProvider));

    // The Navigator takes no module and no inputs. DoubleCheck makes this component hand out one
    // shared instance.
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create());

    // Assigned last, yet nothing else here depends on it. Its only consumer is getFileRepository.
    this.getFileRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_GetFileRepositoryFactory.create(
                builder.applicationModule, getContextProvider));
  }

  @Override
  public SessionManager getSessionManager() {
    // Returns the cached instance, so repeated calls here and through any activity component built
    // on this one get the same SessionManager.
    return getSessionManagerProvider.get();
  }

  @Override
  public FileRepository getFileRepository() {
    return getFileRepositoryProvider.get();
  }

  @Override
  public SettingManager getSettingManager() {
    return getSettingManagerProvider.get();
  }

  @Override
  public Navigator getNavigator() {
    return navigatorProvider.get();
  }

  @Override
  public void injectApplication(Application application) {
    // Assigns the Application's injected fields from the cached providers. It should run before
    // the Application reads any of them.
    applicationMembersInjector.injectMembers(application);
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // The first call creates the BluetoothManager and then the adapter. Later calls return the
    // cached adapter.
    return getBluetoothAdapterProvider.get();
  }

  /**
   * Only the ApplicationModule has a setter, so the database, network and Bluetooth modules are
   * always the defaults that build() creates.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private BluetoothModule bluetoothModule;

    private Builder() {}

    /**
     * A missing ApplicationModule is the only failure case: a bare builder().build() throws
     * IllegalStateException naming that module.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        // The default modules are created here, before the constructor runs initialize, which
        // reads all four fields.
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (bluetoothModule == null) {
        this.bluetoothModule = new BluetoothModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder setApplicationModule(ApplicationModule applicationModule) {
      // Rejects null at once with a NullPointerException, so build() can only ever fail on a
      // module that was never set.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
