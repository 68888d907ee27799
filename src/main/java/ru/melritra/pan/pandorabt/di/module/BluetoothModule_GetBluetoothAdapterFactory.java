/*
 * Adapts BluetoothModule.getBluetoothAdapter to a Dagger Factory. get takes a BluetoothManager
 * from its provider, asks it for the default adapter through the module, and throws
 * NullPointerException if none is returned.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the default BluetoothAdapter, built from the BluetoothManager its provider
 * returns at call time.
 */
public final class BluetoothModule_GetBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final BluetoothModule module;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  public BluetoothModule_GetBluetoothAdapterFactory(
      BluetoothModule module,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    this.module = module;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    // When getAdapter yields null, as on a device without Bluetooth, this get throws rather than
    // returning an absent adapter, so callers never receive null from it.
    return Preconditions.checkNotNull(
        module.getBluetoothAdapter(
            bluetoothManagerProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothAdapter> create(BluetoothModule module,
      Provider<BluetoothManager> bluetoothManagerProvider) {
    return new BluetoothModule_GetBluetoothAdapterFactory(module, bluetoothManagerProvider);
  }
}
