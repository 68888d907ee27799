/*
 * Turns a keychain status byte into flags for bits 0 to 2 at construction. isRegistered and
 * isConnected read bits 0 and 1, and bit 2 is available only through getBit2.
 */
package ru.melritra.pan.pandorabt.entity;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class KeychainStatus {

    private byte rawStatus;
    private boolean bit0, bit1, bit2;

    /**
     * The raw byte is kept alongside the flags, but no method here returns it.
     */
    public KeychainStatus(byte status){
        this.rawStatus = status;
        bit0 = Converter.isBitSet(status, 0);
        bit1 = Converter.isBitSet(status, 1);
        bit2 = Converter.isBitSet(status, 2);
    }

    public boolean getBit0(){
        return bit0;
    }

    public boolean getBit1(){
        return bit1;
    }

    public boolean getBit2(){
        return bit2;
    }

    /**
     * Bit 0 marks a registered keychain, bit 1 a connected one.
     */
    public boolean isRegistered() {
        return bit0;
    }
    /**
     * Returns the same flag as getBit1.
     */
    public boolean isConnected() {
        return bit1;
    }
}
