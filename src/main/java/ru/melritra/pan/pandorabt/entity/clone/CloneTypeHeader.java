/*
 * Plain holder for clone header values: type code, length, block count, timestamp and block bytes,
 * all filled by setters. Only length and block count can be read back.
 */
package ru.melritra.pan.pandorabt.entity.clone;

public class CloneTypeHeader {
    private int typeCode;
    private int length;
    private int blockCount;
    private long timestamp;
    /**
     * Kept by reference, as passed to setBlockBytes.
     */
    private byte[] blockBytes;

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }
    public void setLength(int length) {
        this.length = length;
    }
    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public void setBlockBytes(byte[] blockBytes) {
        this.blockBytes = blockBytes;
    }
    public int getLength(){
        return this.length;
    }
}
