/*
 * Holds one device reply: payload, type byte, timestamp and header. Only the payload can be read,
 * through three getters that return the same array, so callers index into it themselves.
 */
package ru.melritra.pan.pandorabt.entity;

public class Response {

    private byte[] payload;
    private byte type;
    private long timestamp;
    private byte[] header;

    public void setHeader(byte[] header){
        this.header = header;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * The timestamp is stored as given; this class never sets it.
     */
    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * The payload starts with the id of the command answered, then its status.
     */
    public byte[] getData() {
        return getPayload();
    }

    /**
     * Returns the whole payload, not a single byte, so callers read the command id from index 0.
     */
    public byte[] getCommand() {
        return getPayload();
    }
}
