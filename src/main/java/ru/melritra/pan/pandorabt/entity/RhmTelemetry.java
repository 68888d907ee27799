/*
 * Holds one module reply: state byte, level byte, data bytes and decoded status. The status is set
 * separately from the state byte, so setting one does not update the other. Fields stay null or 0
 * until their setters run.
 */
package ru.melritra.pan.pandorabt.entity;

public class RhmTelemetry {

    private byte state;
    private byte level;
    private byte[] data;
    private RhmStatus status;

    /**
     * Stores the caller's array itself; later changes to it show through getData.
     */
    public void setData(byte[] data){
        this.data = data;
    }

    public void setLevel(byte b){
        this.level = b;
    }

    public byte getLevel(){
        return this.level;
    }

    public RhmStatus getStatus(){
        return status;
    }

    public void setState(byte state){
        this.state = state;
    }

    public byte getState(){
        return state;
    }

    public void setStatus(RhmStatus status){
        this.status = status;
    }

    public byte[] getData() {
        return data;
    }
}
