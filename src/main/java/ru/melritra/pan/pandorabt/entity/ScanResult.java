/*
 * Keeps the values of one Bluetooth scan result exactly as passed to the constructor, with no
 * setters. Only the name, the manufacturer data and the service UUIDs can be read back. The signal
 * strength, transmit power, service data and raw record are stored but have no getters.
 */
package ru.melritra.pan.pandorabt.entity;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;
import java.util.Map;

/**
 * Результаты сканирования.
 */
public class ScanResult {
    private List<ParcelUuid> serviceUuids;
    private SparseArray<byte[]> manufacturerData;
    private Map<ParcelUuid, byte[]> serviceData;
    private int rssi;
    private int txPower;
    private String name;
    private byte[] scanRecord;

    /**
     * No argument is checked, so a null list, map or array is stored as is and the getters return
     * null.
     */
    public ScanResult(List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerData, Map<ParcelUuid, byte[]> serviceData, int rssi, int txPower, String name, byte[] scanRecord) {
        this.serviceUuids = serviceUuids;
        this.manufacturerData = manufacturerData;
        this.serviceData = serviceData;
        this.rssi = rssi;
        this.txPower = txPower;
        this.name = name;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return name;
    }

    public SparseArray<byte[]> getManufacturerData() {
        return manufacturerData;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }
}
