/*
 * Holds one keychain entry on top of BaseInformation's status byte and payload. It adds a
 * KeychainStatus, a signal level byte, and address, key and extra arrays, with no rssi field.
 * Arrays are stored and returned as passed.
 */
package ru.melritra.pan.pandorabt.entity.extendedDeviceInformation;

import ru.melritra.pan.pandorabt.entity.KeychainStatus;

public class KeychainInformation extends BaseInformation {
    /**
     * Independent of the inherited statusCode byte.
     */
    private KeychainStatus status;
    private byte signalLevel;
    private byte[] addressBytes;
    private byte[] keyBytes;
    private byte[] extraBytes;

    public void setStatus(KeychainStatus status) {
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
    public KeychainStatus getStatus() {
        return status;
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
