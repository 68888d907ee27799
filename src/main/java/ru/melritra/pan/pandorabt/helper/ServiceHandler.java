package ru.melritra.pan.pandorabt.helper;

import ru.melritra.pan.pandorabt.entity.SignalManufactureData;

/**
 * What a fragment needs from its host activity to reach the Bluetooth service. Screens call some
 * operations under several names; those names are default methods delegating to one method.
 */
public interface ServiceHandler {

    /**
     * Connects to the saved unit when the link is down.
     */
    void connect();

    /**
     * Ends the link with the unit; while a firmware transfer is set, the activity restarts that
     * transfer instead.
     */
    void disconnect();

    /**
     * Link level: 0 = disconnected, 1 = connecting, 2 = connected.
     */
    int getLevel();

    /**
     * Unit mode: 1 = BASE (normal), 0 = LOAD (loader), -1 = unknown or no service.
     */
    int getStatus();

    /**
     * True once notifications from the unit are enabled, i.e. the link can carry frames.
     */
    boolean isActive();

    /**
     * The identity record the unit sent, or null before it arrived.
     */
    SignalManufactureData getSignalData();

    void setEnabled(boolean enable);

    void sendData(byte command, byte[] data);

    /**
     * Same as disconnect(); the host needs no flag to end the exchange.
     */
    default void disconnect(boolean reconnect) {
        disconnect();
    }

    default int getConnectionState() {
        return getLevel();
    }

    default int getDeviceType() {
        return getStatus();
    }

    default int getBlockType() {
        return getStatus();
    }

    default boolean isConnected() {
        return isActive();
    }

    default SignalManufactureData getDeviceInfo() {
        return getSignalData();
    }

    default SignalManufactureData getDevice() {
        return getSignalData();
    }

    default SignalManufactureData getCurrentDevice() {
        return getSignalData();
    }

    default SignalManufactureData getConnectedDevice() {
        return getSignalData();
    }

    default SignalManufactureData getDeviceSettings() {
        return getSignalData();
    }

    default void sendCommand(byte command, byte[] data) {
        sendData(command, data);
    }

    default void send(byte command, byte[] data) {
        sendData(command, data);
    }
}
