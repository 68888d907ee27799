/*
 * Turns a tag status byte into flags for bits 0 to 5 once, at construction, through
 * Converter.isBitSet, and keeps the byte itself as well. The flags cannot change afterwards.
 * Getters expose bits 0 to 2, and the state aliases below all read bit 1 or bit 2.
 */
package ru.melritra.pan.pandorabt.entity;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class BeaconStatus {

    private byte rawStatus;
    /**
     * bit3 to bit5 are decoded but no getter here returns them.
     */
    private boolean bit0, bit1, bit2, bit3, bit4 , bit5;

    public BeaconStatus(byte status){
        this.rawStatus = status;
        bit0 = Converter.isBitSet(status, 0);
        bit1 = Converter.isBitSet(status, 1);
        bit2 = Converter.isBitSet(status, 2);
        bit3 = Converter.isBitSet(status, 3);
        bit4 = Converter.isBitSet(status, 4);
        bit5 = Converter.isBitSet(status, 5);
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
     * The two state bits: high (bit 1, the tag is online) and low (bit 2). Screens read them under
     * several names.
     */
    public boolean isHighBit() {
        return bit1;
    }
    public boolean isLowBit() {
        return bit2;
    }
    /**
     * These aliases delegate to isHighBit or isLowBit. A change to those two changes all six
     * names.
     */
    public boolean hasHighStateBit() {
        return isHighBit();
    }
    public boolean hasLowStateBit() {
        return isLowBit();
    }
    public boolean isStateHighBit() {
        return isHighBit();
    }
    public boolean isStateLowBit() {
        return isLowBit();
    }
}
