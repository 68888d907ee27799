/*
 * Holds one relay record: address, timeout, raw status byte and decoded status. Equality and
 * hashing use only the address contents. Unlike Beacon, the timeout is stored without clamping.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.Arrays;

public class Relay {

    private byte[] address;
    private int timeout;
    private byte statusByte;
    private RelayStatus status;

    public byte[] getAddress() {
        return address;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Relay relay = (Relay) obj;
        // Compares address contents only; relays with the same address but different status are
        // equal.
        return Arrays.equals(address, relay.address);
    }

    @Override
    public int hashCode() {
        // Matches equals, so sets and maps treat same-address relays as one entry.
        int result = Arrays.hashCode(address);
        return result;
    }

    public RelayStatus getStatus() {
        return status;
    }

    public byte getStatusByte() {
        return statusByte;
    }

    public void setAddress(byte[] address){
        this.address = address;
    }

    public void setTimeout(int timeout){
        this.timeout = timeout;
    }

    /**
     * The raw byte and the decoded status are set separately and are not kept in sync.
     */
    public void setStatusByte(byte status){
        this.statusByte = status;
    }

    public void setStatus(RelayStatus status){
        this.status = status;
    }

    /**
     * Signal state of the relay for the radar: the state bits of its status.
     */
    public RelayStatus getSignal() {
        return getStatus();
    }
}
