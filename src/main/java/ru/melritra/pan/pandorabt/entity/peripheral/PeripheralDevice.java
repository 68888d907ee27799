/*
 * Plain mutable record of one peripheral: an int code, active and connected flags, and a
 * PeripheralType, each set and read on its own with no validation.
 */
package ru.melritra.pan.pandorabt.entity.peripheral;

public class PeripheralDevice {
    /**
     * Nothing here derives peripheralType from this code, so the two agree only if the caller sets
     * both.
     */
    private int code;
    private boolean active;
    private boolean connected;

    private PeripheralType peripheralType;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean getActive() {
        return this.active;
    }

    public boolean getConnected() {
        return this.connected;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PeripheralType getPeripheralType() {
        return peripheralType;
    }

    public void setPeripheralType(PeripheralType peripheralType) {
        this.peripheralType = peripheralType;
    }

    public int getCode() {
        return code;
    }
}
