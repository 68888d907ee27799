/*
 * Holds one entry of this module type on top of BaseInformation's status byte and payload. It adds
 * an RhmStatus, a signal level byte, a raw sensor code byte, and address, key and extra arrays.
 * Arrays are stored and returned by reference.
 */
package ru.melritra.pan.pandorabt.entity.extendedDeviceInformation;

import ru.melritra.pan.pandorabt.entity.RhmStatus;

public class RhmInformation extends BaseInformation {
    /**
     * Independent of the inherited statusCode byte.
     */
    private RhmStatus status;
    private byte signalLevel;
    private byte[] addressBytes;
    private byte[] keyBytes;
    /**
     * Stored as the raw byte passed to setSensorCode.
     */
    private byte sensorCode;
    private byte[] extraBytes;

    public void setStatus(RhmStatus status) {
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
    public RhmStatus getStatus() {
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
    public void setSensorCode(byte sensorCode) {
        this.sensorCode = sensorCode;
    }
}
