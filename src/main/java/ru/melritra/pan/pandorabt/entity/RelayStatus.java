package ru.melritra.pan.pandorabt.entity;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Decodes bits 0 to 3 of a relay status byte.
 */
public class RelayStatus {

    private byte rawStatus;
    private boolean bit0, bit1, bit2, bit3;

    public RelayStatus(byte status){
        this.rawStatus = status;
        bit0 = Converter.isBitSet(status, 0);
        bit1 = Converter.isBitSet(status, 1);
        bit2 = Converter.isBitSet(status, 2);
        bit3 = Converter.isBitSet(status, 3);
    }

    public boolean getBit0(){
        return bit0;
    }

    public boolean getBit1(){
        return bit1;
    }

    /**
     * Bit 1 marks a connected relay (bit 0 a registered one); the radar places a connected relay
     * on the inner band.
     */
    public boolean isConnected() {
        return bit1;
    }
    public boolean isHighBit() {
        return isConnected();
    }
}
