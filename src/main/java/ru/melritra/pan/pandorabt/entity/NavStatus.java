/*
 * Turns a module status byte into flags for bits 0 and 1 at construction. isConnected reads bit 1,
 * the same flag as getBit1.
 */
package ru.melritra.pan.pandorabt.entity;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class NavStatus {

    private byte rawStatus;
    private boolean bit0, bit1;

    /**
     * The raw byte is kept alongside the flags but is not exposed.
     */
    public NavStatus(byte status){
        this.rawStatus = status;
        bit0 = Converter.isBitSet(status, 0);
        bit1 = Converter.isBitSet(status, 1);
    }

    public boolean getBit0(){
        return bit0;
    }

    public boolean getBit1(){
        return bit1;
    }

    /**
     * Bit 1 marks a connected module (bit 0 a registered one).
     */
    public boolean isConnected() {
        return bit1;
    }
}
