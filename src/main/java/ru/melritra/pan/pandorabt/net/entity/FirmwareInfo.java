package ru.melritra.pan.pandorabt.net.entity;

/**
 * Newest firmware for a device: its version and the absolute URL of the file. Empty fields mean no
 * update.
 */
public class FirmwareInfo {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
