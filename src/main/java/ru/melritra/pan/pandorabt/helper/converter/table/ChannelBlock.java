/*
 * Holds one channel record as a raw byte array with decoded fields alongside it. parse keeps the
 * caller's array by reference and decodes it at fixed little-endian offsets. Each setter updates
 * its field and writes the same value back into that array. For this reason parse, or setData,
 * must run before any setter; otherwise rawBytes is null and the write throws.
 */
package ru.melritra.pan.pandorabt.helper.converter.table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class ChannelBlock {

    /**
     * This is the array given to parse, not a copy. Setters write into it, so the caller's array
     * changes as well.
     */
    private byte[] rawBytes;
    private int header;
    private short lowLimit;
    private short highLimit;
    private int delay;
    private int period;
    private int threshold;
    private byte modeA;
    private byte modeB;
    private byte modeC;
    private byte flagA;
    private byte flagB;
    private byte[] name;    // 6 bytes
    private byte[] label;   // 6 bytes
    private byte[] code;    // 3 bytes
    private byte[] serial;  // 3 bytes
    private byte status;
    private byte control;

    /**
     * Layout of the record, which needs at least 39 bytes: header 0–3, low limit 4–5, high limit
     * 6–7, delay 8–9, period 10–11, threshold 12–13, mode bytes 14–16, flags 17–18, name 19–24,
     * label 25–30, code 31–33, serial 34–36, status 37, control 38.
     */
    private final int headerOffset = 0;
    private final int headerSize = 4;
    private final int lowLimitOffset = 4;
    private final int lowLimitSize = 2;
    private final int highLimitOffset = 6;
    private final int highLimitSize = 2;
    private final int delayOffset = 8;
    private final int delaySize = 2;
    private final int periodOffset = 10;
    private final int periodSize = 2;
    private final int thresholdOffset = 12;
    private final int thresholdSize = 2;
    private final int modeAOffset = 14;
    private final int modeBOffset = 15;
    private final int modeCOffset = 16;
    private final int flagAOffset = 17;
    private final int flagBOffset = 18;
    private final int nameOffset = 19;
    private final int nameSize = 6;
    private final int labelOffset = 25;
    private final int labelSize = 6;
    private final int codeOffset = 31;
    private final int codeSize = 3;
    private final int serialOffset = 34;
    private final int serialSize = 3;
    private final int statusOffset = 37;
    private final int controlOffset = 38;

    /**
     * An eight-byte scratch buffer that parse reuses. Each read puts the bytes, flips, reads and
     * clears, so no position carries over from one field to the next.
     */
    private ByteBuffer buffer = ByteBuffer.allocate(new byte[]{0, 0}.length * Integer.BYTES);

    public byte getStatus() {
        return status;
    }

    public byte getControl() {
        return control;
    }

    public byte getModeA() {
        return modeA;
    }

    public byte getModeB() {
        return modeB;
    }

    public byte getModeC() {
        return modeC;
    }

    public byte getFlagA() {
        return flagA;
    }

    public byte getFlagB() {
        return flagB;
    }

    public byte[] getName() {
        return name;
    }

    public byte[] getLabel() {
        return label;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public short getLowLimit() {
        return lowLimit;
    }

    public short getHighLimit() {
        return highLimit;
    }

    public byte[] getCode() {
        return code;
    }

    public byte[] getSerial() {
        return serial;
    }

    public int getHeader() {
        return header;
    }

    public int getDelay() {
        return delay;
    }

    public int getPeriod() {
        return period;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setHeader(int header) {
        this.header = header;
        // Writes the header back as four little-endian bytes at offsets 0–3.
        System.arraycopy(Converter.intToBytes(header, ByteOrder.LITTLE_ENDIAN), 0, rawBytes, headerOffset, headerSize);
    }

    public void setHighLimit(short highLimit) {
        this.highLimit = highLimit;
        System.arraycopy(Converter.shortToBytes(highLimit, ByteOrder.LITTLE_ENDIAN), 0, rawBytes, highLimitOffset, highLimitSize);
    }

    public void setDelay(short delay) {
        // The field keeps the signed value of the short, for example -1. The bytes written are
        // 0xFF 0xFF, which parse later reads as 65535.
        this.delay = delay;
        System.arraycopy(Converter.shortToBytes(delay, ByteOrder.LITTLE_ENDIAN), 0, rawBytes, delayOffset, delaySize);
    }

    public void setPeriod(short period) {
        this.period = period;
        System.arraycopy(Converter.shortToBytes(period, ByteOrder.LITTLE_ENDIAN), 0, rawBytes, periodOffset, periodSize);
    }

    public void setThreshold(short threshold) {
        this.threshold = threshold;
        System.arraycopy(Converter.shortToBytes(threshold, ByteOrder.LITTLE_ENDIAN), 0, rawBytes, thresholdOffset, thresholdSize);
    }

    public void setFlagA(byte flagA) {
        this.flagA = flagA;
        this.rawBytes[flagAOffset] = flagA;
    }

    public void setFlagB(byte flagB) {
        this.flagB = flagB;
        this.rawBytes[flagBOffset] = flagB;
    }

    public void setLowLimit(short lowLimit) {
        this.lowLimit = lowLimit;
        System.arraycopy(Converter.shortToBytes(lowLimit, ByteOrder.LITTLE_ENDIAN), 0, rawBytes, lowLimitOffset, lowLimitSize);
    }

    public void setLabel(byte[] label) {
        this.label = label;
        // Writes label.length bytes from offset 25, so the array length decides how far the write
        // reaches; 6 bytes exactly fill the label slot. A null array throws.
        System.arraycopy(label, 0, rawBytes, labelOffset, label.length);
    }

    public void setModeA(byte modeA) {
        this.modeA = modeA;
        this.rawBytes[modeAOffset] = modeA;
    }


    public void setModeB(byte modeB) {
        this.modeB = modeB;
        this.rawBytes[modeBOffset] = modeB;
    }


    public void setModeC(byte modeC) {
        this.modeC = modeC;
        this.rawBytes[modeCOffset] = modeC;
    }

    public void setName(byte[] name) {
        this.name = name;
        // Writes name.length bytes from offset 19; the label slot begins at offset 25.
        System.arraycopy(name, 0, rawBytes, nameOffset, name.length);
    }

    public void setControl(byte control) {
        this.control = control;
        this.rawBytes[controlOffset] = control;
    }

    /**
     * Decodes every field from rawBytes and returns this so calls can be chained. The array must
     * hold at least 39 bytes, because status and control are read directly at 37 and 38.
     */
    public ChannelBlock parse(byte[] rawBytes) {
        this.rawBytes = rawBytes;
        // order() is set before getInt, so the bytes are read little-endian: 01 00 00 00 gives a
        // header of 1.
        buffer.put(Arrays.copyOfRange(rawBytes, headerOffset, headerOffset + headerSize)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        header = buffer.getInt();
        buffer.clear();

        // The limits are signed shorts: FF FF gives -1, and 10 00 gives 16.
        buffer.put(Arrays.copyOfRange(rawBytes, lowLimitOffset, lowLimitOffset + lowLimitSize)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        lowLimit = buffer.getShort();
        buffer.clear();

        buffer.put(Arrays.copyOfRange(rawBytes, highLimitOffset, highLimitOffset + highLimitSize)).order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        highLimit = buffer.getShort();
        buffer.clear();

        // Two zero bytes are added before reading an int, so the value is unsigned: FF FF gives
        // 65535, not -1. The same method is used for period and threshold.
        buffer.put(Arrays.copyOfRange(rawBytes, delayOffset, delayOffset + delaySize)).put(new byte[]{0, 0}).order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        delay = buffer.getInt();
        buffer.clear();

        buffer.put(Arrays.copyOfRange(rawBytes, periodOffset, periodOffset + periodSize)).put(new byte[]{0, 0}).order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        period = buffer.getInt();
        buffer.clear();

        buffer.put(Arrays.copyOfRange(rawBytes, thresholdOffset, thresholdOffset + thresholdSize)).put(new byte[]{0, 0}).order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        threshold = buffer.getInt();
        buffer.clear();

        modeA = rawBytes[modeAOffset];
        modeB = rawBytes[modeBOffset];
        modeC = rawBytes[modeCOffset];
        flagA = rawBytes[flagAOffset];
        flagB = rawBytes[flagBOffset];
        // name, label, code and serial are copies. Editing the arrays they return does not change
        // rawBytes; the setters are needed for that.
        name = Arrays.copyOfRange(rawBytes, nameOffset, nameOffset + nameSize);

        label = Arrays.copyOfRange(rawBytes, labelOffset, labelOffset + labelSize);
        code = Arrays.copyOfRange(rawBytes, codeOffset, codeOffset + codeSize);
        serial = Arrays.copyOfRange(rawBytes, serialOffset, serialOffset + serialSize);
        status = rawBytes[statusOffset];
        control = rawBytes[controlOffset];
        return this;
    }

    public void setSerial(byte[] serial) {
        this.serial = serial;
        // Writes serial.length bytes from offset 34; the status byte follows at 37.
        System.arraycopy(serial, 0, rawBytes, serialOffset, serial.length);
    }

    public void setCode(byte[] code) {
        this.code = code;
        System.arraycopy(code, 0, rawBytes, codeOffset, code.length);
    }

    public void setStatus(byte status) {
        this.status = status;
        rawBytes[statusOffset] = status;
    }

    // Names used by SettingTable and its converter for the raw record
    public byte[] getData() { return getRawBytes(); }
    /**
     * Reparses the whole record, replacing the stored array reference and every decoded field.
     */
    public void setData(byte[] rawBytes) { parse(rawBytes); }
    /**
     * Only forwards to setFlagB, so the byte lands at offset 18.
     */
    public void setLowLimitFlagB(byte flagB) { setFlagB(flagB); }
}
