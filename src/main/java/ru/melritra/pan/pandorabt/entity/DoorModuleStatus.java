/*
 * Turns a door module status byte into flags for bits 0 and 1 at construction; isConnected and its
 * alias isActive both report bit 1.
 */
package ru.melritra.pan.pandorabt.entity;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class DoorModuleStatus {

    private byte rawStatus;
    private boolean bit0, bit1;

    public DoorModuleStatus(byte status){
        this.rawStatus = status;
        // The flags are fixed here; the byte is a primitive copy, so later changes to the caller's
        // value do not reach them.
        bit0 = Converter.isBitSet(status, 0);
        bit1 = Converter.isBitSet(status, 1);
    }

    public boolean getBit0() {
        return bit0;
    }

    public boolean getBit1() {
        return bit1;
    }

    /**
     * Bit 0 marks a registered module (lists keep only those), bit 1 a connected one.
     */
    public boolean isConnected() {
        return bit1;
    }
    /**
     * Same result as isConnected, under the name other screens use.
     */
    public boolean isActive() {
        return isConnected();
    }
}
