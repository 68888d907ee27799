package ru.melritra.pan.pandorabt.entity;

/**
 * Plain holder for one door module's reading; status is expected to be decoded from state by the
 * caller.
 */
public class DoorModule {

    private byte[] payload;
    private byte level;
    private int timeout;
    private DoorModuleStatus status;
    private byte state;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte getLevel() {
        return level;
    }

    public void setLevel(byte level){
        this.level = level;
    }

    public DoorModuleStatus getStatus() {
        return status;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setState(byte state){
        this.state = state;
    }

    public byte getState(){
        return this.state;
    }

    public void setStatus(DoorModuleStatus status){
        this.status = status;
    }

    public void setTimeout(int timeout){
        this.timeout = timeout;
    }

    /**
     * The record fields as the screens name them: address (payload), RSSI in dB (level),
     * temperature in degrees with -128 for none (state) and voltage in mV (timeout).
     */
    public byte[] getAddress() {
        return getPayload();
    }
    public byte getRssi() {
        return getLevel();
    }
    public byte getTemperature() {
        return getState();
    }
    public int getVoltage() {
        return getTimeout();
    }
}
