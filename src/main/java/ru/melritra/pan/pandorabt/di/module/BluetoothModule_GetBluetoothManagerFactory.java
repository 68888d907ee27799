/*
 * Adapts BluetoothModule.getBluetoothManager to a Dagger Factory. get pulls a Context from the
 * provider, lets the module look up the Bluetooth system service, and throws NullPointerException
 * with the fixed message if the lookup returns null.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the system BluetoothManager, built from the Context its provider returns at
 * call time.
 */
public final class BluetoothModule_GetBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final BluetoothModule module;

  private final Provider<Context> contextProvider;

  public BluetoothModule_GetBluetoothManagerFactory(
      BluetoothModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    // A null from the service lookup fails here with the fixed message; the adapter factory calls
    // this one first, so it fails as well.
    return Preconditions.checkNotNull(
        module.getBluetoothManager(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothManager> create(BluetoothModule module,
      Provider<Context> contextProvider) {
    return new BluetoothModule_GetBluetoothManagerFactory(module, contextProvider);
  }
}
