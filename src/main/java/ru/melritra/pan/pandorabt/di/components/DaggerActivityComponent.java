/*
 * Implements ActivityComponent by building, once per instance, a provider for each dependency and
 * a members injector for each screen type, then forwarding every inject call to the matching
 * injector. Application-wide objects come from the ApplicationComponent through pass-through
 * factories that ask it again on every get(). Context, ActivityManager and LocationManager come
 * from the ActivityModule and are cached per component with DoubleCheck. A Builder must receive
 * both the module and the application component before build(), and initialize then wires the
 * providers in dependency order.
 */
package ru.melritra.pan.pandorabt.di.components;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity;
import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity_MembersInjector;
import ru.melritra.pan.pandorabt.activity.base.BaseFragment;
import ru.melritra.pan.pandorabt.activity.base.BaseFragment_MembersInjector;
import ru.melritra.pan.pandorabt.activity.base.DefaultActivity;
import ru.melritra.pan.pandorabt.activity.base.DefaultActivity_MembersInjector;
import ru.melritra.pan.pandorabt.activity.search.SearchActivity;
import ru.melritra.pan.pandorabt.activity.search.SearchActivity_MembersInjector;
import ru.melritra.pan.pandorabt.di.module.ActivityModule;
import ru.melritra.pan.pandorabt.di.module.ActivityModule_GetActivityManagerFactory;
import ru.melritra.pan.pandorabt.di.module.ActivityModule_GetContextFactory;
import ru.melritra.pan.pandorabt.di.module.ActivityModule_GetLocationManagerFactory;
import ru.melritra.pan.pandorabt.fragment.AbstractFragment;
import ru.melritra.pan.pandorabt.fragment.AbstractFragment_MembersInjector;
import ru.melritra.pan.pandorabt.fragment.clone.LoginFragment;
import ru.melritra.pan.pandorabt.fragment.clone.LoginFragment_MembersInjector;
import ru.melritra.pan.pandorabt.helper.SessionManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.helper.file.FileRepository;
import ru.melritra.pan.pandorabt.navigator.Navigator;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Pass-through provider. Whether the same Navigator comes back on each get() is decided by the
   * application component, not here.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<FileRepository> fileRepositoryProvider;

  /**
   * Cached activity context. The ActivityManager and LocationManager providers are both built from
   * it.
   */
  private Provider<Context> getContextProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<SettingManager> settingManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<ActivityManager> getActivityManagerProvider;

  /**
   * Shared by injectBluetoothServiceActivity and inject(AbstractSupportBluetoothServiceActivity),
   * so both fill the same seven fields.
   */
  private MembersInjector<AbstractSupportBluetoothServiceActivity>
      abstractSupportBluetoothServiceActivityMembersInjector;

  private Provider<LocationManager> getLocationManagerProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private MembersInjector<DefaultActivity> defaultActivityMembersInjector;

  private MembersInjector<AbstractFragment> abstractFragmentMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both inputs
   * are set.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before any factory that takes it is created. If
   * getContextProvider were moved below getActivityManagerProvider, that factory would receive the
   * field's still-null value.
   */
  private void initialize(final Builder builder) {

    // The anonymous factory copies builder.applicationComponent into its own field, so it keeps
    // working after the Builder is gone. It does no caching of its own.
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Navigator get() {
            Navigator provided =
                applicationComponent.getNavigator();
            // A null from the application component fails here with a NullPointerException and the
            // given message, rather than being injected into a screen field.
            Preconditions.checkNotNull(
                provided, "Cannot return null from a non-@Nullable component method");
            return provided;
          }
        };

    this.fileRepositoryProvider =
        new Factory<FileRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public FileRepository get() {
            FileRepository provided =
                applicationComponent.getFileRepository();
            Preconditions.checkNotNull(
                provided, "Cannot return null from a non-@Nullable component method");
            return provided;
          }
        };

    // DoubleCheck asks the module only on the first get() and returns that same context
    // afterwards, so every injection through this component shares one instance.
    this.getContextProvider =
        DoubleCheck.provider(
            ActivityModule_GetContextFactory.create(builder.activityModule));

    this.bluetoothAdapterProvider =
        new Factory<BluetoothAdapter>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public BluetoothAdapter get() {
            BluetoothAdapter provided =
                applicationComponent.getBluetoothAdapter();
            Preconditions.checkNotNull(
                provided, "Cannot return null from a non-@Nullable component method");
            return provided;
          }
        };

    this.settingManagerProvider =
        new Factory<SettingManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SettingManager get() {
            SettingManager provided =
                applicationComponent.getSettingManager();
            Preconditions.checkNotNull(
                provided, "Cannot return null from a non-@Nullable component method");
            return provided;
          }
        };

    this.sessionManagerProvider =
        new Factory<SessionManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SessionManager get() {
            SessionManager provided =
                applicationComponent.getSessionManager();
            Preconditions.checkNotNull(
                provided, "Cannot return null from a non-@Nullable component method");
            return provided;
          }
        };

    // Built from the cached context. The manager is created at most once per component, on its
    // first request.
    this.getActivityManagerProvider =
        DoubleCheck.provider(
            ActivityModule_GetActivityManagerFactory.create(
                builder.activityModule, getContextProvider));

    // The seven providers are passed by position, so their order must match the parameter order of
    // this create method.
    this.abstractSupportBluetoothServiceActivityMembersInjector =
        AbstractSupportBluetoothServiceActivity_MembersInjector.create(
            navigatorProvider,
            fileRepositoryProvider,
            getContextProvider,
            bluetoothAdapterProvider,
            settingManagerProvider,
            sessionManagerProvider,
            getActivityManagerProvider);

    // Also built from the cached context. Only the search screen's injector receives it.
    this.getLocationManagerProvider =
        DoubleCheck.provider(
            ActivityModule_GetLocationManagerFactory.create(
                builder.activityModule, getContextProvider));

    // SearchActivity gets the navigator, settings, location manager and Bluetooth adapter, and
    // nothing from the file repository or session providers.
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(
            navigatorProvider,
            settingManagerProvider,
            getLocationManagerProvider,
            bluetoothAdapterProvider);

    // DefaultActivity needs only the navigator and the setting manager.
    this.defaultActivityMembersInjector =
        DefaultActivity_MembersInjector.create(navigatorProvider, settingManagerProvider);

    // The fragment injectors all take the same session manager provider, so every fragment sees
    // whatever the application component returns for it.
    this.abstractFragmentMembersInjector =
        AbstractFragment_MembersInjector.create(sessionManagerProvider);

    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(sessionManagerProvider);

    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(sessionManagerProvider);
  }

  @Override
  public void injectBluetoothServiceActivity(AbstractSupportBluetoothServiceActivity activity) {
    // Every field known to this injector is filled from the providers built in initialize.
    abstractSupportBluetoothServiceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectSearchActivity(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectDefaultActivity(DefaultActivity activity) {
    defaultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectFragment(AbstractFragment baseFragment) {
    abstractFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void injectLoginFragment(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(DefaultActivity activity) {
    // Same injector as injectDefaultActivity, so either call has the same effect.
    defaultActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AbstractSupportBluetoothServiceActivity activity) {
    abstractSupportBluetoothServiceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    // Same injector as injectLoginFragment.
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once through
   * Preconditions.checkNotNull, and each returns the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the exception names
     * ActivityModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setApplicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
