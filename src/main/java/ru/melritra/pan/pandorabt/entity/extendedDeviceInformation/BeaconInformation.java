/*
 * Holds one beacon entry on top of BaseInformation's status byte and payload. It adds a
 * BeaconStatus, a signal level byte, an rssi int, and address, key and extra byte arrays. Setters
 * assign directly and getters return the same arrays, so callers share those arrays with this
 * object.
 */
package ru.melritra.pan.pandorabt.entity.extendedDeviceInformation;

import ru.melritra.pan.pandorabt.entity.BeaconStatus;

public class BeaconInformation extends BaseInformation {
    /**
     * This enum status is separate from the inherited statusCode byte; setting one does not change
     * the other.
     */
    private BeaconStatus status;
    /**
     * signalLevel and rssi are set by separate calls, and neither is derived from the other here.
     */
    private byte signalLevel;
    private byte[] addressBytes;
    private int rssi;
    private byte[] keyBytes;
    private byte[] extraBytes;

    public void setStatus(BeaconStatus status) {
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
    public BeaconStatus getStatus() {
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
