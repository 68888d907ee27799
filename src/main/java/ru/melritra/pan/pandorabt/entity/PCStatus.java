/*
 * Immutable progress event of a block load. getState and getStatus both return the same type
 * string as getType, and that type decides how value is read.
 */
package ru.melritra.pan.pandorabt.entity;

/**
 * Progress of a block load: type "table_size" (value = block size), "table_download_data" (value
 * = bytes received) or "table_error".
 */
public class PCStatus {

    private final String type;
    private final int value;

    public PCStatus(String type, int value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return getType();
    }

    public String getStatus() {
        return getType();
    }

    public int getValue() {
        return value;
    }
}
