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

}
