/*
 * Holds a device address and name given to the constructor; neither can change afterwards because
 * there are no setters.
 */
package ru.melritra.pan.pandorabt.entity;

/**
 * Сущность для работы со списком синхронизованных устройств.
 */
public class SessionDevice {
    private String address;
    private String name;

    public SessionDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
