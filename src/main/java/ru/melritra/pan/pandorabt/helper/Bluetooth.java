/*
 * Helpers for BluetoothService. One reads a device name and accepts a null device; the other
 * searches a list of discovered GATT services for a characteristic.
 */
package ru.melritra.pan.pandorabt.helper;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

/**
 * GATT lookups for BluetoothService.
 */
public final class Bluetooth {

    private Bluetooth() {
    }

    /**
     * The remote name, or null when the device has none (or none is known yet).
     */
    public static String getDeviceName(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        return device.getName();
    }

    /**
     * The first characteristic with the given UUID among the services, or null.
     */
    public static BluetoothGattCharacteristic findCharacteristic(List<BluetoothGattService> services, UUID uuid) {
        if (services == null) {
            return null;
        }
        // Services are checked in list order, so when two services share the UUID the first one
        // wins. An empty list returns null.
        for (BluetoothGattService service : services) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }
}
