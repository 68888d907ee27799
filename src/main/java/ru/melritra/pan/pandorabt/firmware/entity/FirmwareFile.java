/*
 * Holds a firmware image as a name, a version and three byte sections (header, body, footer). The
 * fields are protected so subclasses such as BluetoothFirmwareFile can serialise them directly.
 */
package ru.melritra.pan.pandorabt.firmware.entity;

public class FirmwareFile {

    protected String name;
    protected String version;

    /**
     * Setters and getters pass the array references through, so a caller that changes a returned
     * array changes this object.
     */
    protected byte[] headerData;
    protected byte[] bodyData;
    protected byte[] footerData;

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public byte[] getHeaderData() {
        return headerData;
    }

    public byte[] getBodyData() {
        return bodyData;
    }

    public byte[] getFooterData() {
        return footerData;
    }

    public void setHeaderData(byte[] headerData) {
        this.headerData = headerData;
    }

    public void setBodyData(byte[] bodyData) {
        this.bodyData = bodyData;
    }

    public void setFooterData(byte[] footerData) {
        this.footerData = footerData;
    }
}
