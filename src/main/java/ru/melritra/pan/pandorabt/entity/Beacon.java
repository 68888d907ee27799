/*
 * Holds one tag record: address, timeout, raw status byte and decoded status. Equality and hashing
 * depend only on the address bytes, so list lookups and sets treat records with the same address
 * as one tag.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.Arrays;

public class Beacon {

    private byte[] address;
    private int timeout;
    private byte statusByte;
    private BeaconStatus status;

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
        Beacon beacon = (Beacon) obj;
        // Compares array contents, so two records with equal address bytes are equal whatever
        // their timeout or status.
        return Arrays.equals(address, beacon.address);
    }

    @Override
    public int hashCode() {
        // Hashes the same contents equals compares, which keeps hash-based collections consistent.
        int result = Arrays.hashCode(address);
        return result;
    }

    public BeaconStatus getStatus() {
        return status;
    }

    public void setAddress(byte[] address){
        this.address = address;
    }

    public void setTimeout(int timeout){
        // Clamps only from above: 5000 is stored as 3000, while 1200 or a negative value is kept
        // as given.
        if(timeout > 3_000){
            timeout = 3_000;
        }
        this.timeout = timeout;
    }

    /**
     * The raw byte and the decoded status are set separately, so one does not update the other.
     */
    public void setStatusByte(byte statusByte){
        this.statusByte = statusByte;
    }

    public void setStatus(BeaconStatus status){
        this.status = status;
    }

    public byte getStatusByte(){ return statusByte; }

    /**
     * Signal state of the tag for the radar: the state bits of its status.
     */
    public BeaconStatus getSignal() {
        return getStatus();
    }
}
