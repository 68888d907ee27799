/*
 * Holds one door module entry on top of BaseInformation's status byte and payload. It adds a
 * DoorModuleStatus, signal level, rssi, a raw lock state byte, and address, key and extra arrays.
 * Arrays are stored and returned as passed.
 */
package ru.melritra.pan.pandorabt.entity.extendedDeviceInformation;

import ru.melritra.pan.pandorabt.entity.DoorModuleStatus;

public class DoorModuleInformation extends BaseInformation {
    /**
     * Independent of the inherited statusCode byte; the two are set by different setters.
     */
    private DoorModuleStatus status;
    private byte signalLevel;
    private byte[] addressBytes;
    private int rssi;
    private byte[] keyBytes;
    /**
     * Kept as the raw byte passed to setLockState; no bits are decoded from it in this class.
     */
    private byte lockState;
    private byte[] extraBytes;

    public void setStatus(DoorModuleStatus status) {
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
    public DoorModuleStatus getStatus() {
        return status;
    }
    public byte getLockState() {
        return lockState;
    }
    public int getRssi() {
        return rssi;
    }
    public void setRssi(int r){
        rssi = r;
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

    public void setLockState(byte lockState) {
        this.lockState = lockState;
    }
}
