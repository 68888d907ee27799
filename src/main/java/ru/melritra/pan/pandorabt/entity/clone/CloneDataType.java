/*
 * Groups one clone record: a CloneStatus, a CloneTypeHeader and the raw data bytes. Each is set
 * and read on its own with no checks, and the data array is kept by reference.
 */
package ru.melritra.pan.pandorabt.entity.clone;

public class CloneDataType {
    private CloneStatus status;
    private CloneTypeHeader header;
    private byte[] data;

    public void setStatus(CloneStatus status) {
        this.status = status;
    }
    public void setHeader(CloneTypeHeader header) {
        this.header = header;
    }
    public void setData(byte[] data) {
        this.data = data;
    }
    public CloneStatus getStatus() {
        return status;
    }
    public byte[] getData() {
        return data;
    }
    public CloneTypeHeader getHeader() {
        return header;
    }
}
