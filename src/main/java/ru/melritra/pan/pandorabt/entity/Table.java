/*
 * Mirrors a settings table held in the byte array data. Each slot byte is cached in a field, and
 * some slots are also split into one boolean flag per bit. Each flag setter folds its bit into the
 * cached byte and writes that byte into data, and each plain value setter writes straight into
 * data. The byte setters of the flagged slots (B, 8, 11, 15, 19, 20) only refresh the cache and
 * the flags and leave data untouched. Index 21 is the highest position written, so data needs at
 * least 22 bytes before setSlot21Value runs.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.List;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Сущность таблицы.
 */
public class Table {

    // Индексы ячеек в массиве data
    public static int SLOT_0 = 0;
    /**
     * These indexes are public, static and not final, so reassigning one changes where every
     * setter that uses it writes.
     */
    public static int SLOT_1 = 1;
    public static int SLOT_2 = 2;
    public static int SLOT_3 = 2;
    public static int SLOT_4 = 4;
    public static int SLOT_5 = 5;
    public static int SLOT_6 = 6;
    public static int SLOT_7 = 7;
    public static int SLOT_8 = 8;
    public static int SLOT_9 = 9;
    public static int SLOT_10 = 10;
    public static int SLOT_11 = 11;
    public static int SLOT_12 = 12;
    public static int SLOT_13 = 13;
    public static int SLOT_14 = 14;
    public static int SLOT_15 = 15;
    public static int SLOT_16 = 16;
    public static int SLOT_17 = 17;
    public static int SLOT_18 = 18;
    public static int SLOT_19 = 19;
    public static int SLOT_20 = 20;
    public static int SLOT_21 = 21;

    /**
     * Cached bytes for index 1 (slotB) and index 0 (slotA). The slot1Bit flags below are bits of
     * slotBValue, and the slot1 flag setters write slotBValue into data[SLOT_1].
     */
    private byte slotBValue;
    private byte slotAValue;

    /**
     * Bits 0 to 6 of slotBValue; bit 7 has no flag, so it stays in slotBValue without any boolean
     * view.
     */
    private boolean slot1Bit0;
    private boolean slot1Bit1;
    private boolean slot1Bit2;
    private boolean slot1Bit3;
    private boolean slot1Bit4;
    private boolean slot1Bit5;
    private boolean slot1Bit6;

    /**
     * The array last passed to setRawBytes, kept by reference; its bytes are also copied into data
     * starting at SLOT_2.
     */
    private byte[] rawBytes;

    private byte slot4Value;
    private byte slot5Value;
    private byte slot6Value;
    private byte slot7Value;

    /**
     * Cached byte of index 8, with one flag for each of its eight bits.
     */
    private byte slot8Value;
    private boolean slot8Bit0;
    private boolean slot8Bit1;
    private boolean slot8Bit2;
    private boolean slot8Bit3;
    private boolean slot8Bit4;
    private boolean slot8Bit5;
    private boolean slot8Bit6;
    private boolean slot8Bit7;

    private byte slot9Value;
    private byte slot10Value;
    private byte slot11Value;
    /**
     * Only bits 0 to 4 of slot11Value have flags; higher bits stay in the byte but are not
     * exposed.
     */
    private boolean slot11Bit0;
    private boolean slot11Bit1;
    private boolean slot11Bit2;
    private boolean slot11Bit3;
    private boolean slot11Bit4;
    private byte slot12Value;
    private byte slot13Value;
    private byte slot14Value;
    private byte slot15Value;
    private boolean slot15Bit0;
    private boolean slot15Bit1;
    private boolean slot15Bit2;
    private boolean slot15Bit3;
    private boolean slot15Bit4;
    private boolean slot15Bit5;
    private boolean slot15Bit6;
    private boolean slot15Bit7;
    private byte slot16Value;
    private byte slot17Value;
    private byte slot18Value;
    private byte slot19Value;
    private boolean slot19Bit0;
    private boolean slot19Bit1;
    private boolean slot19Bit2;
    private boolean slot19Bit3;
    private boolean slot19Bit4;
    private boolean slot19Bit5;
    private boolean slot19Bit6;
    private boolean slot19Bit7;


    private byte slot20Value;
    /**
     * Only bits 0 and 1 of slot20Value are mirrored as flags.
     */
    private boolean slot20Bit0;
    private boolean slot20Bit1;

    private byte slot21Value;

    /**
     * Stored and returned as given; nothing in this class reads or builds it.
     */
    protected List<SettingDay> settingDays;

    /**
     * The table image that the setters write into. It is the same array setData received, so the
     * caller holding it sees every change.
     */
    protected byte[] data;
    /**
     * Only stored and returned; no method here uses it to shift an index into data.
     */
    protected int offset;

    /**
     * Flag getters return the cached boolean, not a fresh read of data, so they reflect only the
     * last slot or bit setter call.
     */
    public boolean isSlot11Bit3() {
        return slot11Bit3;
    }

    public boolean isSlot1Bit6() {
        return slot1Bit6;
    }

    public boolean isSlot1Bit3() {
        return slot1Bit3;
    }

    public boolean isSlot1Bit1() {
        return slot1Bit1;
    }


    public boolean isSlot1Bit2() {
        return slot1Bit2;
    }

    public boolean isSlot8Bit2() {
        return slot8Bit2;
    }

    public boolean isSlot8Bit7() {
        return slot8Bit7;
    }

    public boolean isSlot11Bit0() {
        return slot11Bit0;
    }

    public boolean isSlot11Bit1() {
        return slot11Bit1;
    }

    public boolean isSlot15Bit0() {
        return slot15Bit0;
    }

    public boolean isSlot8Bit4() {
        return slot8Bit4;
    }

    public boolean isSlot19Bit0() {
        return slot19Bit0;
    }

    public boolean isSlot19Bit3() {
        return slot19Bit3;
    }

    public boolean isSlot8Bit0() {
        return slot8Bit0;
    }

    public boolean isSlot20Bit1() {
        return slot20Bit1;
    }

    public boolean isSlot19Bit1() {
        return slot19Bit1;
    }

    public boolean isSlot19Bit5() {
        return slot19Bit5;
    }

    public boolean isSlot19Bit4() {
        return slot19Bit4;
    }

    public boolean isSlot8Bit5() {
        return slot8Bit5;
    }

    public boolean isSlot19Bit6() {
        return slot19Bit6;
    }

    public boolean isSlot15Bit4() {
        return slot15Bit4;
    }

    public boolean isSlot20Bit0() {
        return slot20Bit0;
    }

    public boolean isSlot15Bit6() {
        return slot15Bit6;
    }

    public boolean isSlot19Bit7() {
        return slot19Bit7;
    }

    public boolean isSlot15Bit5() {
        return slot15Bit5;
    }

    /**
     * Stores the value only; no setter adds it to the index it writes.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean isSlot15Bit3() {
        return slot15Bit3;
    }

    /**
     * Returns the same array the setters write into, not a snapshot.
     */
    public byte[] getData() {
        return data;
    }

    public boolean isSlot15Bit2() {
        return slot15Bit2;
    }

    public void setSlot11Bit4(boolean slot11Bit4) {
        this.slot11Bit4 = slot11Bit4;
        // Folds the flag into the cached byte by calling Converter.setBit with bit index 4 and
        // narrowing the result back to byte. The cache, not data, is the starting point, so call
        // setSlot11Value first, or the other bits start from the default 0.
        this.slot11Value = (byte) Converter.setBit(this.slot11Value, 4, slot11Bit4);
        // Writing the whole byte keeps data[11] equal to slot11Value after every flag change.
        this.data[SLOT_11] = this.slot11Value;
    }

    public boolean isSlot15Bit1() {
        return slot15Bit1;
    }

    public boolean isSlot11Bit4() {
        return slot11Bit4;
    }

    public void setSlot1Bit5(boolean slot1Bit5) {
        this.slot1Bit5 = slot1Bit5;
        // Follows the same pattern for index 1: the flag updates slotBValue, which is then copied
        // into data[SLOT_1]. Without an earlier setSlotBValue call, the other six bits come from
        // the default 0.
        this.slotBValue = (byte) Converter.setBit(this.slotBValue, 5, slot1Bit5);
        this.data[SLOT_1] = this.slotBValue;
    }

    public void setSlot1Bit0(boolean slot1Bit0) {
        this.slot1Bit0 = slot1Bit0;
        this.slotBValue = (byte) Converter.setBit(this.slotBValue, 0, slot1Bit0);
        this.data[SLOT_1] = this.slotBValue;
    }

    public void setSlot1Bit4(boolean slot1Bit4) {
        this.slot1Bit4 = slot1Bit4;
        this.slotBValue = (byte) Converter.setBit(this.slotBValue, 4, slot1Bit4);
        this.data[SLOT_1] = this.slotBValue;
    }

    public void setSlot1Bit6(boolean slot1Bit6) {
        this.slot1Bit6 = slot1Bit6;
        this.slotBValue = (byte) Converter.setBit(this.slotBValue, 6, slot1Bit6);
        this.data[SLOT_1] = this.slotBValue;
    }

    public void setSlot1Bit3(boolean slot1Bit3) {
        this.slot1Bit3 = slot1Bit3;
        this.slotBValue = (byte) Converter.setBit(this.slotBValue, 3, slot1Bit3);
        this.data[SLOT_1] = this.slotBValue;
    }

    public void setSlot1Bit1(boolean slot1Bit1) {
        this.slot1Bit1 = slot1Bit1;
        this.slotBValue = (byte) Converter.setBit(this.slotBValue, 1, slot1Bit1);
        this.data[SLOT_1] = this.slotBValue;
    }

    public void setSlot1Bit2(boolean slot1Bit2) {
        this.slot1Bit2 = slot1Bit2;
        this.slotBValue = (byte) Converter.setBit(this.slotBValue, 2, slot1Bit2);
        this.data[SLOT_1] = this.slotBValue;
    }

    public void setSlot8Bit2(boolean slot8Bit2) {
        this.slot8Bit2 = slot8Bit2;
        // Starts from slot8Value, so a byte loaded by setSlot8Value keeps its other bits here; the
        // combined byte then replaces data[8].
        this.slot8Value = (byte) Converter.setBit(this.slot8Value, 2, slot8Bit2);
        this.data[SLOT_8] = this.slot8Value;
    }

    public void setSlot8Bit7(boolean slot8Bit7) {
        this.slot8Bit7 = slot8Bit7;
        // Bit 7 is the sign bit of a Java byte. An int result of 0x80 narrows to -128, so code
        // comparing slot8Value as a number must mask it with 0xFF.
        this.slot8Value = (byte) Converter.setBit(this.slot8Value, 7, slot8Bit7);
        this.data[SLOT_8] = this.slot8Value;
    }

    public void setSlot11Bit0(boolean slot11Bit0) {
        this.slot11Bit0 = slot11Bit0;
        this.slot11Value = (byte) Converter.setBit(this.slot11Value, 0, slot11Bit0);
        this.data[SLOT_11] = this.slot11Value;
    }

    public void setSlot11Bit1(boolean slot11Bit1) {
        this.slot11Bit1 = slot11Bit1;
        this.slot11Value = (byte) Converter.setBit(this.slot11Value, 1, slot11Bit1);
        this.data[SLOT_11] = this.slot11Value;
    }

    public boolean isSlot8Bit1() {
        return slot8Bit1;
    }

    public void setSlot8Bit4(boolean slot8Bit4) {
        this.slot8Bit4 = slot8Bit4;
        this.slot8Value = (byte) Converter.setBit(this.slot8Value, 4, slot8Bit4);
        this.data[SLOT_8] = this.slot8Value;
    }

    /**
     * Returns the cached byte, which changes only through setSlotAValue, even if data[0] is
     * written some other way.
     */
    public byte getSlotAValue() {
        return slotAValue;
    }

    public boolean isSlot1Bit5() {
        return slot1Bit5;
    }

    public boolean isSlot19Bit2() {
        return slot19Bit2;
    }

    public boolean isSlot1Bit0() {
        return slot1Bit0;
    }

    public boolean isSlot8Bit3() {
        return slot8Bit3;
    }

    public boolean isSlot8Bit6() {
        return slot8Bit6;
    }

    public boolean isSlot1Bit4() {
        return slot1Bit4;
    }

    public void setSlot8Bit5(boolean slot8Bit5) {
        this.slot8Bit5 = slot8Bit5;
        this.slot8Value = (byte) Converter.setBit(this.slot8Value, 5, slot8Bit5);
        this.data[SLOT_8] = this.slot8Value;
    }

    public void setSlot19Bit6(boolean slot19Bit6) {
        this.slot19Bit6 = slot19Bit6;
        // The slot19 flags cover all eight bits; each call rewrites the full byte in data[19] from
        // slot19Value.
        this.slot19Value = (byte) Converter.setBit(this.slot19Value, 6, slot19Bit6);
        this.data[SLOT_19] = this.slot19Value;
    }

    public void setSlot15Bit4(boolean slot15Bit4) {
        this.slot15Bit4 = slot15Bit4;
        this.slot15Value = (byte) Converter.setBit(this.slot15Value, 4, slot15Bit4);
        this.data[SLOT_15] = this.slot15Value;
    }

    public void setSlot20Bit0(boolean slot20Bit0) {
        this.slot20Bit0 = slot20Bit0;
        // Only bits 0 and 1 of index 20 have setters. Other bits of slot20Value carry over into
        // data[20], provided Converter.setBit alters only the requested bit.
        this.slot20Value = (byte) Converter.setBit(this.slot20Value, 0, slot20Bit0);
        this.data[SLOT_20] = this.slot20Value;
    }

    public void setSlot15Bit6(boolean slot15Bit6) {
        this.slot15Bit6 = slot15Bit6;
        this.slot15Value = (byte) Converter.setBit(this.slot15Value, 6, slot15Bit6);
        this.data[SLOT_15] = this.slot15Value;
    }

    public void setSlot19Bit7(boolean slot19Bit7) {
        this.slot19Bit7 = slot19Bit7;
        this.slot19Value = (byte) Converter.setBit(this.slot19Value, 7, slot19Bit7);
        this.data[SLOT_19] = this.slot19Value;
    }

    public void setSlot15Bit5(boolean slot15Bit5) {
        this.slot15Bit5 = slot15Bit5;
        this.slot15Value = (byte) Converter.setBit(this.slot15Value, 5, slot15Bit5);
        this.data[SLOT_15] = this.slot15Value;
    }

    public void setSlot15Bit3(boolean slot15Bit3) {
        this.slot15Bit3 = slot15Bit3;
        this.slot15Value = (byte) Converter.setBit(this.slot15Value, 3, slot15Bit3);
        this.data[SLOT_15] = this.slot15Value;
    }

    public void setSlot15Bit2(boolean slot15Bit2) {
        this.slot15Bit2 = slot15Bit2;
        this.slot15Value = (byte) Converter.setBit(this.slot15Value, 2, slot15Bit2);
        this.data[SLOT_15] = this.slot15Value;
    }

    public void setSlot15Bit1(boolean slot15Bit1) {
        this.slot15Bit1 = slot15Bit1;
        this.slot15Value = (byte) Converter.setBit(this.slot15Value, 1, slot15Bit1);
        this.data[SLOT_15] = this.slot15Value;
    }

    public boolean isSlot11Bit2() {
        return slot11Bit2;
    }

    public boolean isSlot15Bit7() {
        return slot15Bit7;
    }

    public void setRawBytes(byte[] bytes) {
        // Keeps the caller's array itself, so later edits to it show up in getRawBytes but not in
        // data.
        this.rawBytes = bytes;
        // Copies the whole array into data from index 2; for example, 3 bytes land in data[2..4]
        // and overwrite what setSlot4Value put at data[4]. The cached slot fields are not updated.
        // This needs data.length >= 2 + bytes.length, or System.arraycopy throws
        // IndexOutOfBoundsException; a null bytes throws NullPointerException.
        System.arraycopy(bytes, 0, data, SLOT_2, bytes.length);
    }

    public void setSlot4Value(byte slot4Value) {
        this.slot4Value = slot4Value;
        // Plain value slots store the byte twice, in the field read by getSlot4Value and at
        // data[4]. Later writes to data[4] from elsewhere do not reach the field.
        this.data[SLOT_4] = slot4Value;
    }

    public void setSlot6Value(byte slot6Value) {
        this.slot6Value = slot6Value;
        this.data[SLOT_6] = slot6Value;
    }

    public void setSlot19Bit2(boolean slot19Bit2) {
        this.slot19Bit2 = slot19Bit2;
        this.slot19Value = (byte) Converter.setBit(this.slot19Value, 2, slot19Bit2);
        this.data[SLOT_19] = this.slot19Value;
    }

    public void setSlot8Value(byte slot8Value) {
        this.slot8Value = slot8Value;
        // Asks Converter.isBitSet about each index 0 to 7 in turn. data[8] is not written here, so
        // it changes only when a slot8 bit setter runs afterwards or data is filled some other
        // way.
        this.slot8Bit0 = Converter.isBitSet(slot8Value, 0);
        this.slot8Bit1 = Converter.isBitSet(slot8Value, 1);
        this.slot8Bit2 = Converter.isBitSet(slot8Value, 2);
        this.slot8Bit3 = Converter.isBitSet(slot8Value, 3);
        this.slot8Bit4 = Converter.isBitSet(slot8Value, 4);
        this.slot8Bit5 = Converter.isBitSet(slot8Value, 5);
        this.slot8Bit6 = Converter.isBitSet(slot8Value, 6);
        this.slot8Bit7 = Converter.isBitSet(slot8Value, 7);
    }

    public void setSlot11Value(byte slot11Value) {
        this.slot11Value = slot11Value;
        // Only indexes 0 to 4 are read into flags, matching the five slot11 flag setters; data[11]
        // is left as it was.
        this.slot11Bit0 = Converter.isBitSet(slot11Value, 0);
        this.slot11Bit1 = Converter.isBitSet(slot11Value, 1);
        this.slot11Bit2 = Converter.isBitSet(slot11Value, 2);
        this.slot11Bit3 = Converter.isBitSet(slot11Value, 3);
        this.slot11Bit4 = Converter.isBitSet(slot11Value, 4);
    }

    public void setSlotAValue(byte slotAValue) {
        this.slotAValue = slotAValue;
        // Index 0 has no flags; the byte goes straight into the field and into data[0].
        this.data[SLOT_0] = slotAValue;
    }

    public void setSlotBValue(byte slotBValue) {
        this.slotBValue = slotBValue;
        // Reads bits 0 to 6 only, matching the seven slot1 flags. data[SLOT_1] stays untouched
        // until a slot1 flag setter writes slotBValue there.
        this.slot1Bit0 = Converter.isBitSet(slotBValue, 0);
        this.slot1Bit1 = Converter.isBitSet(slotBValue, 1);
        this.slot1Bit2 = Converter.isBitSet(slotBValue, 2);
        this.slot1Bit3 = Converter.isBitSet(slotBValue, 3);
        this.slot1Bit4 = Converter.isBitSet(slotBValue, 4);
        this.slot1Bit5 = Converter.isBitSet(slotBValue, 5);
        this.slot1Bit6 = Converter.isBitSet(slotBValue, 6);
    }

    public void setSlot8Bit6(boolean slot8Bit6) {
        this.slot8Bit6 = slot8Bit6;
        this.slot8Value = (byte) Converter.setBit(this.slot8Value, 6, slot8Bit6);
        // Each flag setter changes one boolean and the cached byte, then overwrites the whole data
        // byte. Provided Converter.setBit alters only the requested bit, two setters for different
        // bits of one slot give the same data byte in either order.
        this.data[SLOT_8] = this.slot8Value;
    }

    public void setSlot8Bit1(boolean slot8Bit1) {
        this.slot8Bit1 = slot8Bit1;
        this.slot8Value = (byte) Converter.setBit(this.slot8Value, 1, slot8Bit1);
        this.data[SLOT_8] = this.slot8Value;
    }

    public void setSlot11Bit2(boolean slot11Bit2) {
        this.slot11Bit2 = slot11Bit2;
        this.slot11Value = (byte) Converter.setBit(this.slot11Value, 2, slot11Bit2);
        this.data[SLOT_11] = this.slot11Value;
    }

    public void setSlot11Bit3(boolean slot11Bit3) {
        this.slot11Bit3 = slot11Bit3;
        this.slot11Value = (byte) Converter.setBit(this.slot11Value, 3, slot11Bit3);
        this.data[SLOT_11] = this.slot11Value;
    }

    public void setSlot19Bit4(boolean slot19Bit4) {
        this.slot19Bit4 = slot19Bit4;
        this.slot19Value = (byte) Converter.setBit(this.slot19Value, 4, slot19Bit4);
        this.data[SLOT_19] = this.slot19Value;
    }

    public void setSlot19Bit3(boolean slot19Bit3) {
        this.slot19Bit3 = slot19Bit3;
        this.slot19Value = (byte) Converter.setBit(this.slot19Value, 3, slot19Bit3);
        this.data[SLOT_19] = this.slot19Value;
    }

    public void setSlot19Bit1(boolean slot19Bit1) {
        this.slot19Bit1 = slot19Bit1;
        this.slot19Value = (byte) Converter.setBit(this.slot19Value, 1, slot19Bit1);
        this.data[SLOT_19] = this.slot19Value;
    }

    public void setSlot19Bit5(boolean slot19Bit5) {
        this.slot19Bit5 = slot19Bit5;
        this.slot19Value = (byte) Converter.setBit(this.slot19Value, 5, slot19Bit5);
        this.data[SLOT_19] = this.slot19Value;
    }

    public void setSlot8Bit0(boolean slot8Bit0) {
        this.slot8Bit0 = slot8Bit0;
        this.slot8Value = (byte) Converter.setBit(this.slot8Value, 0, slot8Bit0);
        this.data[SLOT_8] = this.slot8Value;
    }

    public void setSlot20Bit1(boolean slot20Bit1) {
        this.slot20Bit1 = slot20Bit1;
        this.slot20Value = (byte) Converter.setBit(this.slot20Value, 1, slot20Bit1);
        this.data[SLOT_20] = this.slot20Value;
    }

    /**
     * The same array object last passed to setRawBytes, or null if setRawBytes was never called.
     */
    public byte[] getRawBytes() {
        return rawBytes;
    }

    public void setSlot7Value(byte slot7Value) {
        this.slot7Value = slot7Value;
        this.data[SLOT_7] = slot7Value;
    }

    public void setSlot21Value(byte value) {
        this.slot21Value = value;
        // Index 21 is the highest position written, so data must hold at least 22 bytes before
        // this call.
        this.data[SLOT_21] = value;
    }

    public void setSlot19Bit0(boolean slot19Bit0) {
        this.slot19Bit0 = slot19Bit0;
        this.slot19Value = (byte) Converter.setBit(this.slot19Value, 0, slot19Bit0);
        this.data[SLOT_19] = this.slot19Value;
    }

    public void setSlot15Bit0(boolean slot15Bit0) {
        this.slot15Bit0 = slot15Bit0;
        this.slot15Value = (byte) Converter.setBit(this.slot15Value, 0, slot15Bit0);
        this.data[SLOT_15] = this.slot15Value;
    }

    public void setSlot15Bit7(boolean slot15Bit7) {
        this.slot15Bit7 = slot15Bit7;
        this.slot15Value = (byte) Converter.setBit(this.slot15Value, 7, slot15Bit7);
        this.data[SLOT_15] = this.slot15Value;
    }

    public void setSlot20Value(byte slot20Value) {
        this.slot20Value = slot20Value;
        // Refreshes only the two flags that have setters; data[20] is left unchanged.
        this.slot20Bit0 = Converter.isBitSet(slot20Value, 0);
        this.slot20Bit1 = Converter.isBitSet(slot20Value, 1);
    }

    public void setSlot9Value(byte slot9Value) {
        this.slot9Value = slot9Value;
        // Indexes 4 to 7, 9, 10, 12 to 14, 16 to 18 and 21 follow this write-through pattern and
        // have no bit view.
        this.data[SLOT_9] = slot9Value;
    }

    public void setSlot10Value(byte slot10Value) {
        this.slot10Value = slot10Value;
        this.data[SLOT_10] = slot10Value;
    }

    /**
     * Value getters return the cached field, which can differ from data at the same index after
     * setRawBytes or setData.
     */
    public byte getSlot9Value() {
        return slot9Value;
    }

    public byte getSlot10Value() {
        return slot10Value;
    }

    public void setSlot13Value(byte slot13Value) {
        // The cached copy and data[13] agree right after this call. A later setRawBytes of 12 or
        // more bytes (indexes 2 to 13) overwrites data[13] but not slot13Value.
        this.slot13Value = slot13Value;
        this.data[SLOT_13] = slot13Value;
    }

    public void setSlot12Value(byte slot12Value) {
        this.slot12Value = slot12Value;
        this.data[SLOT_12] = slot12Value;
    }

    public void setSlot14Value(byte slot14Value) {
        this.slot14Value = slot14Value;
        this.data[SLOT_14] = slot14Value;
    }

    public void setSlot18Value(byte slot18Value) {
        this.slot18Value = slot18Value;
        // setRawBytes reaches index 18 only when it copies at least 17 bytes, since 2 + 17 = 19
        // exceeds 18.
        this.data[SLOT_18] = slot18Value;
    }

    public void setSlot17Value(byte slot17Value) {
        this.slot17Value = slot17Value;
        this.data[SLOT_17] = slot17Value;
    }

    public void setSlot16Value(byte slot16Value) {
        this.slot16Value = slot16Value;
        this.data[SLOT_16] = slot16Value;
    }

    public void setSlot19Value(byte slot19Value) {
        this.slot19Value = slot19Value;
        // All eight bits of slot19Value become flags; data[19] is not written.
        this.slot19Bit0 = Converter.isBitSet(slot19Value, 0);
        this.slot19Bit1 = Converter.isBitSet(slot19Value, 1);
        this.slot19Bit2 = Converter.isBitSet(slot19Value, 2);
        this.slot19Bit3 = Converter.isBitSet(slot19Value, 3);
        this.slot19Bit4 = Converter.isBitSet(slot19Value, 4);
        this.slot19Bit5 = Converter.isBitSet(slot19Value, 5);
        this.slot19Bit6 = Converter.isBitSet(slot19Value, 6);
        this.slot19Bit7 = Converter.isBitSet(slot19Value, 7);
    }

    public void setSlot15Value(byte slot15Value) {
        this.slot15Value = slot15Value;
        // Mirrors all eight bits of index 15 into flags without writing data[15]. A following
        // slot15 bit setter copies the whole byte, including these bits, into data.
        this.slot15Bit0 = Converter.isBitSet(slot15Value, 0);
        this.slot15Bit1 = Converter.isBitSet(slot15Value, 1);
        this.slot15Bit2 = Converter.isBitSet(slot15Value, 2);
        this.slot15Bit3 = Converter.isBitSet(slot15Value, 3);
        this.slot15Bit4 = Converter.isBitSet(slot15Value, 4);
        this.slot15Bit5 = Converter.isBitSet(slot15Value, 5);
        this.slot15Bit6 = Converter.isBitSet(slot15Value, 6);
        this.slot15Bit7 = Converter.isBitSet(slot15Value, 7);
    }

    public void setSlot5Value(byte slot5Value) {
        this.slot5Value = slot5Value;
        this.data[SLOT_5] = slot5Value;
    }

    public byte getSlot16Value() {
        return slot16Value;
    }

    public byte getSlot21Value() {
        return slot21Value;
    }

    public byte getSlot17Value() {
        return slot17Value;
    }

    public byte getSlot13Value() {
        return slot13Value;
    }

    public byte getSlot12Value() {
        return slot12Value;
    }

    public byte getSlot14Value() {
        return slot14Value;
    }

    public byte getSlot18Value() {
        return slot18Value;
    }

    public byte getSlot4Value() {
        return slot4Value;
    }

    public byte getSlot5Value() {
        return slot5Value;
    }

    public byte getSlot6Value() {
        return slot6Value;
    }

    public byte getSlot7Value() {
        return slot7Value;
    }

    public void setSlot8Bit3(boolean slot8Bit3) {
        this.slot8Bit3 = slot8Bit3;
        this.slot8Value = (byte) Converter.setBit(this.slot8Value, 3, slot8Bit3);
        this.data[SLOT_8] = this.slot8Value;
    }

    public void setData(byte[] data) {
        // Replaces the target array without copying it. The cached slot fields keep their old
        // values, so a flag setter called next writes its cached byte over the matching index of
        // the new array.
        this.data = data;
    }

    public List<SettingDay> getSettingDays() {
        return settingDays;
    }

    public void setSettingDays(List<SettingDay> settingDays) {
        this.settingDays = settingDays;
    }

    public int getOffset() {
        return this.offset;
    }
}
