/*
 * Binds the Bluetooth system service and, through it, the default adapter. The adapter binding
 * depends on the manager binding, so both need a Context in the graph.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the system Bluetooth manager and its default adapter.
 */
@Module
public class BluetoothModule {

    @Provides
    @Singleton
    public BluetoothManager getBluetoothManager(Context context) {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    @Provides
    @Singleton
    public BluetoothAdapter getBluetoothAdapter(BluetoothManager bluetoothManager) {
        // On hardware without Bluetooth, getAdapter returns null.
        return bluetoothManager.getAdapter();
    }
}
