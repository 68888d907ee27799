package ru.melritra.pan.pandorabt.activity;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.SessionManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.helper.file.FileRepository;
import ru.melritra.pan.pandorabt.navigator.Navigator;

/**
 * Assigns the base activity's injected fields. Subclass components are expected to call this
 * through setupComponent.
 */
public final class AbstractSupportBluetoothServiceActivity_MembersInjector implements MembersInjector<AbstractSupportBluetoothServiceActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<SettingManager> settingManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  public AbstractSupportBluetoothServiceActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<FileRepository> fileRepositoryProvider, Provider<Context> contextProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<SettingManager> settingManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<ActivityManager> activityManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.contextProvider = contextProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.settingManagerProvider = settingManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  public static MembersInjector<AbstractSupportBluetoothServiceActivity> create(Provider<Navigator> navigatorProvider, Provider<FileRepository> fileRepositoryProvider, Provider<Context> contextProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<SettingManager> settingManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<ActivityManager> activityManagerProvider) {  
      return new AbstractSupportBluetoothServiceActivity_MembersInjector(navigatorProvider, fileRepositoryProvider, contextProvider, bluetoothAdapterProvider, settingManagerProvider, sessionManagerProvider, activityManagerProvider);
  }

  @Override
  public void injectMembers(AbstractSupportBluetoothServiceActivity instance) {
    // Rejects null before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in the order of the constructor parameters. No field depends on
    // another during injection.
    instance.navigator = navigatorProvider.get();
    instance.fileRepository = fileRepositoryProvider.get();
    instance.context = contextProvider.get();
    instance.bluetoothAdapter = bluetoothAdapterProvider.get();
    instance.settingManager = settingManagerProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.activityManager = activityManagerProvider.get();
  }
}
