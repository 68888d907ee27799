/*
 * Snapshot of one discovered Bluetooth device: the BluetoothDevice handle, a name, a signal
 * strength and manufacturer data blocks keyed by int id.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import android.bluetooth.BluetoothDevice;
import android.util.SparseArray;

public class FoundDevice {
    private BluetoothDevice device;
    private int rssi;
    private String name;
    /**
     * Stored by reference, so the SparseArray and its byte arrays are the caller's own objects,
     * not copies.
     */
    private SparseArray<byte[]> manufacturerData;
    public FoundDevice(BluetoothDevice device, String name, int rssi, SparseArray<byte[]> manufacturerData) {
        this.device = device;
        this.rssi = rssi;
        this.name = name;
        this.manufacturerData = manufacturerData;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public SparseArray<byte[]> getManufacturerData() {
        return manufacturerData;
    }

    public int getRssi() {
        return rssi;
    }
}
