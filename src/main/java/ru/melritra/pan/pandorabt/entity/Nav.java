/*
 * Holds one module record with its address, a trailing byte and a NavStatus. Equality and hashing
 * use only the address contents, so records for the same address count as one.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.Arrays;

public class Nav {

    private byte[] address;
    private byte index;
    private NavStatus status;

    public byte getIndex() {
        return index;
    }

    public NavStatus getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Nav nav = (Nav) obj;
        // Compares address contents, so the index and status do not affect equality.
        return Arrays.equals(address, nav.address);
    }

    @Override
    public int hashCode() {

        // Matches equals, so hash-based collections find records by address.
        return Arrays.hashCode(address);
    }

    public byte[] getAddress() {
        return address;
    }

    public void setAddress(byte[] address){
        this.address = address;
    }

    public void setIndex(byte index){
        this.index = index;
    }

    public void setStatus(NavStatus status){
        this.status = status;
    }

    /**
     * The last byte of the record is the RSSI in dB.
     */
    public byte getRssi() {
        return getIndex();
    }
}
