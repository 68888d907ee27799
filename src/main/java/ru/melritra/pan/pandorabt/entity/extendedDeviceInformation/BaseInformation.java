/*
 * Shared base for the device information classes, holding a raw status byte and a payload array;
 * only the payload can be read back here.
 */
package ru.melritra.pan.pandorabt.entity.extendedDeviceInformation;

public abstract class BaseInformation {
    protected byte statusCode;
    protected byte[] payload;

    public void setStatusCode(byte statusCode) {
        this.statusCode = statusCode;
    }
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
    public byte[] getPayload() {
        return payload;
    }
}
