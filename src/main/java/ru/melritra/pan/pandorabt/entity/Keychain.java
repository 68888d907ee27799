package ru.melritra.pan.pandorabt.entity;

/**
 * One keychain slot, with status decoded from its status byte by the caller.
 */
public class Keychain {

    private byte index;
    private KeychainStatus status;
    private byte[] data;

    public byte getIndex() {
        return index;
    }

    public KeychainStatus getStatus() {
        return status;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data){
        this.data = data;
    }

    public void setIndex(byte index){
        this.index = index;
    }

    public void setStatus(KeychainStatus status){
        this.status = status;
    }

    /**
     * The six data bytes are the address; the last byte of the record is the RSSI in dB.
     */
    public byte[] getAddress() {
        return getData();
    }
    public byte getRssi() {
        return getIndex();
    }
}
