/*
 * Holds one relay entry on top of BaseInformation's status byte and payload. It adds a
 * RelayStatus, a signal level byte, an rssi int, and address, key and extra arrays. Arrays are
 * stored and returned by reference, so callers share them with this object.
 */
package ru.melritra.pan.pandorabt.entity.extendedDeviceInformation;

import ru.melritra.pan.pandorabt.entity.RelayStatus;

public class RelayInformation extends BaseInformation {
    /**
     * Independent of the inherited statusCode byte; setting one does not change the other.
     */
    private RelayStatus status;
    private byte signalLevel;
    private byte[] addressBytes;
    private int rssi;
    private byte[] keyBytes;
    private byte[] extraBytes;

    public void setStatus(RelayStatus status) {
        this.status = status;
    }
    public byte[] getAddressBytes() {
        return addressBytes;
    }
    public byte getSignalLevel() {
        return signalLevel;
    }
    public void setSignalLevel(byte signalLevel) {
        this.signalLevel = signalLevel;
    }
    public byte[] getKeyBytes() {
        return keyBytes;
    }
    public RelayStatus getStatus() {
        return status;
    }
    public int getRssi() {
        return rssi;
    }
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
    public byte[] getExtraBytes() {
        return extraBytes;
    }

    public void setAddressBytes(byte[] addressBytes) {
        this.addressBytes = addressBytes;
    }

    public void setKeyBytes(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    public void setExtraBytes(byte[] extraBytes) {
        this.extraBytes = extraBytes;
    }
}
