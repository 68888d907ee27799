/*
 * Fills the four dependencies of a SearchActivity from Dagger providers held since construction.
 * create is a static shortcut to the same constructor. injectMembers reads each provider once per
 * call, in a fixed order: navigator, setting manager, location manager, then Bluetooth adapter.
 */
package ru.melritra.pan.pandorabt.activity.search;

import android.bluetooth.BluetoothAdapter;
import android.location.LocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.navigator.Navigator;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Each provider is kept for the injector's whole life and is asked again on every injectMembers
   * call, not once at construction.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingManager> settingManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public SearchActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SettingManager> settingManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.settingManagerProvider = settingManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<SettingManager> settingManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new SearchActivity_MembersInjector(
        navigatorProvider, settingManagerProvider, locationManagerProvider, bluetoothAdapterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null activity is rejected before any provider is asked, so a bad call creates no
    // dependency objects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs at injection time, so whether two activities share an object depends on the
    // provider's scope, not on this class.
    instance.navigator = navigatorProvider.get();
    instance.settingManager = settingManagerProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.bluetoothAdapter = bluetoothAdapterProvider.get();
  }
}
