/*
 * Holds one settings table as the byte array data together with cached, decoded copies of its
 * single bytes, bit registers, text regions, int arrays, channel blocks and day entries. The parse
 * entry points route each incoming byte or region to a value, register or block setter. Register
 * bytes are only cached and decoded, while value and block setters also write back into data.
 * Screens then read and change settings through the named wrappers, whose bit, value, block and
 * int setters patch data at fixed offsets as soon as they run. Every bit write rebuilds its
 * register from the cached byte, so a register must be parsed before any of its bits is edited,
 * and channel blocks and day entries reach data only when writeChannelBlock or setSettingDay runs
 * for an index.
 */
package ru.melritra.pan.pandorabt.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.table.ChannelBlock;

/**
 * Settings table. Field and constant names carry the byte offset in {@link #data}.
 * Value and bit setters update the field and the raw bytes; register setters
 * (setFlagsNNN(byte)) only decode the bits into the fields.
 */
public class SettingTable extends Table {

    /**
     * The offsetN and lengthN numbers are public, static and not final, so any class can change
     * them at run time. The setters look them up on every call, but the SETTING_* and size
     * constants further down copy them once when the class is initialised and keep those values
     * afterwards.
     */
    public static int offset793 = 793;
    /**
     * length1377 covers the five bytes 1377 to 1381, so the region ends right before the GSM
     * register at offset1382.
     */
    public static int length1377 = 5;
    public static int offset794 = 794;
    /**
     * Bytes 1382 and 1383 are bit registers decoded by setFlags1382 and setFlags1383; the byte at
     * 1384 right after them is a plain value.
     */
    public static int offset1382 = 1382;
    public static int offset798 = 798;
    public static int offset1383 = 1383;
    public static int offset799 = 799;
    public static int offset1384 = 1384;
    public static int offset800 = 800;
    /**
     * offset1408 with length1408 spans 1408 to 1431, so the two-byte value at offset1432 follows
     * without a gap and ends at 1433.
     */
    public static int offset1408 = 1408;
    public static int offset801 = 801;
    public static int length1408 = 24;
    /**
     * offset996 is the base of the day entries; setSettingDay places index i at 996 + 4 * i, so
     * seven entries reach exactly to 1023, the last byte before 1024.
     */
    public static int offset996 = 996;
    public static int offset803 = 803;
    public static int offset1432 = 1432;
    /**
     * offset1024Alt has the same value as offset1024 but is read only by MIN_SIZE, so changing
     * offset1024 does not move MIN_SIZE.
     */
    public static int offset1024Alt = 1024;
    public static int offset812 = 812;
    public static int length1432 = 2;
    /**
     * offset1536Alt equals offset1536 and feeds only EXTENDED_SIZE; the second access point region
     * at offset1536 starts exactly at that size.
     */
    public static int offset1536Alt = 1536;
    public static int offset804 = 804;
    public static int offset1536 = 1536;
    /**
     * offset340 and offset341 sit just after the output int region, which runs from 188 to 339.
     */
    public static int offset340 = 340;
    public static int offset816 = 816;
    public static int length1536 = 48;
    public static int offset341 = 341;
    public static int offset817 = 817;
    public static int offset1584 = 1584;
    /**
     * offset32, offset33 and offset34 are the three single bytes read together as input types;
     * byte 35 has no field, and the first int region starts at offset36.
     */
    public static int offset32 = 32;
    public static int offset818 = 818;
    public static int length1584 = 24;
    public static int offset33 = 33;
    public static int offset819 = 819;
    public static int offset1608 = 1608;
    public static int offset34 = 34;
    public static int offset813 = 813;
    public static int length1608 = 24;
    /**
     * offset36 starts 38 little-endian ints: 36 + 38 * 4 = 188, which is where the next int region
     * begins.
     */
    public static int offset36 = 36;
    public static int offset814 = 814;
    public static int offset1632 = 1632;
    /**
     * offset152 is read only as a byte count, by SETTING_ARRAY_1_SIZE; 152 bytes hold 38 four-byte
     * ints.
     */
    public static int offset152 = 152;
    public static int offset815 = 815;
    public static int length1632 = 16;
    /**
     * offset188 starts the second int region; 188 + 152 = 340, the first single byte after it.
     */
    public static int offset188 = 188;
    public static int offset821 = 821;
    /**
     * offset152Alt holds the same 152 and is read only by SETTING_ARRAY_0_SIZE.
     */
    public static int offset152Alt = 152;
    public static int offset822 = 822;
    public static int offset10 = 10;
    public static int offset823 = 823;
    /**
     * offset356 is where channel block 0 begins; block i starts at 356 + channelBlockSize * i.
     */
    public static int offset356 = 356;
    public static int offset824 = 824;
    /**
     * channelBlockSize is the stride between channel slots and the value of CHANNEL_BLOCK_SIZE;
     * writeChannelBlock copies the block's own data length, not this number.
     */
    public static int channelBlockSize = 39;
    public static int offset825 = 825;
    public static int offset343Alt = 343;
    public static int offset827 = 827;
    /**
     * Bytes 342 to 346 and 349 are bit registers, each decoded by its setFlagsNNN(byte) method;
     * 347 and 348 have no offset field.
     */
    public static int offset342 = 342;
    public static int offset828 = 828;
    public static int offset343 = 343;
    public static int offset829 = 829;
    public static int offset344 = 344;
    public static int offset830 = 830;
    public static int offset345 = 345;
    public static int offset831 = 831;
    public static int offset346 = 346;
    public static int offset832 = 832;
    public static int offset349 = 349;
    /**
     * The five 16-byte regions at 1152, 1168, 1184, 1200 and 1216 sit back to back from 1152 to
     * 1231, so a copy longer than 16 bytes into one of them runs into the next.
     */
    public static int offset1152 = 1152;
    public static int offset746 = 746;
    public static int length1152 = 16;
    public static int offset747 = 747;
    public static int offset1168 = 1168;
    public static int offset748 = 748;
    public static int length1168 = 16;
    public static int offset749 = 749;
    public static int offset1184 = 1184;
    public static int offset750 = 750;
    public static int length1184 = 16;
    public static int offset751 = 751;
    public static int offset1200 = 1200;
    public static int offset752 = 752;
    public static int length1200 = 16;
    public static int offset753 = 753;
    public static int offset1216 = 1216;
    public static int offset754 = 754;
    public static int length1216 = 16;
    public static int offset755 = 755;
    /**
     * offset1360 with length1360 covers 1360 to 1375; the single byte at offset1376 comes right
     * after it.
     */
    public static int offset1360 = 1360;
    public static int offset756 = 756;
    public static int length1360 = 16;
    public static int offset757 = 757;
    /**
     * offset1024 starts the text part: 16 bytes to 1039, then 48 at 1040 to 1087, 24 at 1088 to
     * 1111 and 24 at 1112 to 1135.
     */
    public static int offset1024 = 1024;
    public static int offset778 = 778;
    public static int length1024 = 16;
    public static int offset779 = 779;
    public static int offset1040 = 1040;
    public static int offset780 = 780;
    public static int length1040 = 48;
    public static int offset781 = 781;
    public static int offset1088 = 1088;
    public static int offset782 = 782;
    public static int length1088 = 24;
    public static int offset783 = 783;
    public static int offset1112 = 1112;
    public static int offset784 = 784;
    public static int length1112 = 24;
    public static int offset785 = 785;
    /**
     * offset1136 is a single byte; the registers at 1138, 1140 and 1142 leave 1137, 1139 and 1141
     * without fields.
     */
    public static int offset1136 = 1136;
    public static int offset788 = 788;
    public static int offset1138 = 1138;
    public static int offset789 = 789;
    public static int offset1140 = 1140;
    public static int offset790 = 790;
    public static int offset1142 = 1142;
    public static int offset791 = 791;
    public static int offset1376 = 1376;
    public static int offset792 = 792;
    public static int offset1377 = 1377;

    /**
     * Each flagsNNNBitK boolean caches bit K of the register flagsNNN. It is written by the
     * register decoder and by its own bit setter, and its getter returns the boolean without
     * looking at data or at the register byte.
     */
    private boolean flags345Bit2;
    private boolean flags785Bit3;
    /**
     * Each valueNNN byte caches the byte at offset NNN; its setter writes both the cache and data,
     * and its getter returns only the cache.
     */
    private byte value814;
    private byte value1384;
    private boolean flags345Bit3;
    private boolean flags785Bit4;
    private byte value815;
    /**
     * Each blockNNN array is the very array last passed to its setter, and null before any setter
     * has run. Changing elements of the array a getter returns alters this cache but not data,
     * until the array is passed to the setter again.
     */
    private byte[] block1408;
    private boolean flags345Bit4;
    private boolean flags785Bit6;
    private byte value821;
    /**
     * value1432 keeps the full int given to setValue1432, while data holds only the low 16 bits of
     * it.
     */
    private int value1432;
    private boolean flags345Bit5;
    private boolean flags785Bit5;
    private byte value822;
    private byte[] block1536;
    private boolean flags345Bit6;
    private boolean flags785Bit7;
    private byte value823;
    private byte[] block1584;
    /**
     * Each register byte flagsNNN starts at 0 and is set by setFlagsNNN(byte); every bit setter of
     * that register computes the new byte from this cache, not from data.
     */
    private byte flags346;
    private byte value788;
    private byte value824;
    private byte[] block1608;
    private boolean flags346Bit1;
    private byte value789;
    private byte flags825;
    private byte[] block1632;
    private boolean flags346Bit2;
    private byte value790;
    private boolean flags825Bit0;
    private boolean flags346Bit3;
    private byte flags791;
    private boolean flags825Bit2;
    private boolean flags346Bit4;
    private boolean flags791Bit0;
    private boolean flags825Bit3;
    private boolean flags346Bit5;
    private boolean flags791Bit1;
    private byte value827;
    private boolean flags346Bit6;
    private boolean flags791Bit2;
    private byte value828;
    private byte flags349;
    private boolean flags791Bit3;
    private byte value829;
    private boolean flags349Bit0;
    private boolean flags791Bit4;
    private byte value830;
    private boolean flags349Bit1;
    private boolean flags791Bit5;
    private byte value831;
    private boolean flags349Bit2;
    private boolean flags791Bit6;
    private byte value832;
    /**
     * intValues36 is the caller's own array; its length decides which indexes setIntValue36
     * accepts, and nothing here sizes it to the 38 ints the region holds.
     */
    private int[] intValues36;
    private byte value746;
    private byte value792;
    private byte[] block1024;
    private int[] intValues188;
    private byte value747;
    private byte value793;
    private byte[] block1040;
    private byte value32;
    private byte value748;
    private byte value794;
    private byte[] block1088;
    private byte value33;
    private byte value749;
    private byte value798;
    private byte[] block1112;
    private byte value34;
    private byte value750;
    private byte flags799;
    private byte value1136;
    /**
     * channelBlocks is null until setChannelBlocks runs, and writeChannelBlock does nothing while
     * it is.
     */
    private List<ChannelBlock> channelBlocks;
    private byte value751;
    private boolean flags799Bit7;
    private byte flags1138;
    private byte value340;
    private byte flags752;
    private boolean flags799Bit5;
    private boolean flags1138Bit0;
    private byte value341;
    private boolean flags752Bit0;
    private boolean flags799Bit3;
    private boolean flags1138Bit1;
    /**
     * extraFlags only caches the byte given to setExtraFlags; no method here writes it into data,
     * and only its bit 3 is decoded.
     */
    private byte extraFlags;
    private boolean flags752Bit1;
    private boolean flags799Bit4;
    private boolean flags1138Bit2;
    private boolean extraFlagsBit3;
    private boolean flags752Bit2;
    private byte value800;
    private byte flags1140;
    private byte flags342;
    private byte value753;
    private byte value801;
    private boolean flags1140Bit0;
    private boolean flags342Bit0;
    private byte flags754;
    private byte flags803;
    private boolean flags1140Bit1;
    private boolean flags342Bit1;
    private boolean flags754Bit0;
    private boolean flags803Bit0;
    private byte flags1142;
    private boolean flags342Bit2;
    private boolean flags754Bit1;
    private boolean flags803Bit1;
    private boolean flags1142Bit0;
    private boolean flags342Bit3;
    private boolean flags754Bit2;
    private boolean flags803Bit2;
    private boolean flags1142Bit1;
    private boolean flags342Bit4;
    private boolean flags754Bit4;
    private boolean flags803Bit3;
    private byte[] block1152;
    private boolean flags342Bit5;
    private byte value755;
    private boolean flags803Bit4;
    private byte[] block1168;
    private boolean flags342Bit6;
    private byte value756;
    private boolean flags803Bit5;
    private byte[] block1184;
    private boolean flags342Bit7;
    private byte value757;
    private boolean flags803Bit6;
    private byte[] block1200;
    private byte flags343;
    private byte flags778;
    private boolean flags803Bit7;
    private byte[] block1216;
    private boolean flags343Bit0;
    private boolean flags778Bit0;
    private byte value804;
    private byte[] block1360;
    private boolean flags343Bit1;
    private boolean flags778Bit2;
    private byte flags812;
    private byte value1376;
    private boolean flags343Bit2;
    private boolean flags778Bit3;
    private boolean flags812Bit0;
    private byte[] block1377;
    private boolean flags343Bit3;
    private boolean flags778Bit4;
    private boolean flags812Bit1;
    private byte flags1382;
    private boolean flags343Bit4;
    private boolean flags778Bit5;
    private byte value816;
    private boolean flags1382Bit0;
    private byte flags344;
    private boolean flags778Bit6;
    private byte value817;
    private boolean flags1382Bit1;
    private boolean flags344Bit0;
    private boolean flags778Bit7;
    private byte flags818;
    private boolean flags1382Bit2;
    private boolean flags344Bit1;
    private byte value779;
    private boolean flags818Bit0;
    private boolean flags1382Bit3;
    private boolean flags344Bit2;
    private byte value780;
    private boolean flags818Bit1;
    private boolean flags1382Bit4;
    private boolean flags344Bit3;
    private byte value781;
    private boolean flags818Bit3;
    private boolean flags1382Bit5;
    private boolean flags344Bit4;
    private byte value782;
    private boolean flags818Bit4;
    private byte flags1383;
    private boolean flags344Bit5;
    private byte value783;
    private boolean flags818Bit7;
    private boolean flags1383Bit0;
    private boolean flags344Bit6;
    private byte value784;
    private boolean flags818Bit5;
    private boolean flags1383Bit1;
    private boolean flags344Bit7;
    private byte flags785;
    private boolean flags818Bit6;
    private boolean flags1383Bit2;
    private byte flags345;
    private boolean flags785Bit0;
    private boolean flags818Bit2;
    private boolean flags1383Bit3;
    private boolean flags345Bit0;
    private boolean flags785Bit1;
    private byte value819;
    private boolean flags1383Bit4;
    private boolean flags345Bit1;
    private boolean flags785Bit2;
    private byte value813;
    private boolean flags1383Bit5;

    /**
     * Caches the byte and writes it into data at offset781 in the same call, so cache and table
     * agree afterwards. A null or shorter data array makes the second store throw after the cache
     * has already changed.
     */
    public void setValue781(byte value) {
        value781 = value;
        data[offset781] = value;
    }

    /**
     * Updates the cached bit, recomputes register 345 from its cached byte through
     * Converter.setBit and writes the whole byte to data. The other bits go out as flags345 holds
     * them, so setFlags345 must have run first for the parsed values to survive.
     */
    public void setFlags345Bit4(boolean flag) {
        flags345Bit4 = flag;
        flags345 = (byte) Converter.setBit(flags345, 4, flag);
        data[offset345] = flags345;
    }

    /**
     * Returns the bit as last decoded by setFlags778 or set by setFlags778Bit3, not what data
     * holds at this moment.
     */
    public boolean isFlags778Bit3() {
        return flags778Bit3;
    }

    public boolean isFlags785Bit2() {
        return flags785Bit2;
    }

    /**
     * Byte 821 is read back by getHighTemperatureLimit and its second name
     * getWebastoStopTemperature.
     */
    public void setValue821(byte value) {
        value821 = value;
        data[offset821] = value;
    }

    /**
     * Bit 3 of register 342 backs setCloseDoorWithAutoArmEnabled. Like every bit setter it writes
     * all eight bits of 342, taking the other seven from flags342.
     */
    public void setFlags342Bit3(boolean flag) {
        flags342Bit3 = flag;
        flags342 = (byte) Converter.setBit(flags342, 3, flag);
        data[offset342] = flags342;
    }

    public boolean isFlags778Bit2() {
        return flags778Bit2;
    }

    public boolean isFlags785Bit1() {
        return flags785Bit1;
    }

    /**
     * Byte 780 backs getTokenRssiLevel, which widens the byte to a signed int.
     */
    public void setValue780(byte value) {
        value780 = value;
        data[offset780] = value;
    }

    /**
     * Bit 0 of register 342 backs isSirenDisabled. Because data[offset342] is overwritten with the
     * whole cached byte, calling this before setFlags342 has run stores a byte whose other bits
     * were built from 0.
     */
    public void setFlags342Bit0(boolean flag) {
        flags342Bit0 = flag;
        flags342 = (byte) Converter.setBit(flags342, 0, flag);
        data[offset342] = flags342;
    }

    public boolean isFlags778Bit4() {
        return flags778Bit4;
    }

    /**
     * Backs isSimManualSelect and returns the cached boolean only.
     */
    public boolean isFlags1383Bit1() {
        return flags1383Bit1;
    }

    public void setValue784(byte value) {
        value784 = value;
        data[offset784] = value;
    }

    /**
     * Bit 7 is the highest bit of 342; the cast to byte keeps the low eight bits of whatever
     * Converter.setBit returns, so the stored result always fits one byte.
     */
    public void setFlags342Bit7(boolean flag) {
        flags342Bit7 = flag;
        flags342 = (byte) Converter.setBit(flags342, 7, flag);
        data[offset342] = flags342;
    }

    public boolean isFlags343Bit3() {
        return flags343Bit3;
    }

    /**
     * Read by isCanBlocking; register 812 has only bits 0 and 1 decoded into booleans.
     */
    public boolean isFlags812Bit0() {
        return flags812Bit0;
    }

    /**
     * Byte 340 follows the output int region; getSirenSoundDuration returns it unchanged as a
     * byte.
     */
    public void setValue340(byte value) {
        value340 = value;
        data[offset340] = value;
    }

    public void setFlags345Bit3(boolean flag) {
        flags345Bit3 = flag;
        flags345 = (byte) Converter.setBit(flags345, 3, flag);
        data[offset345] = flags345;
    }

    public boolean isFlags778Bit7() {
        return flags778Bit7;
    }

    public boolean isFlags1142Bit0() {
        return flags1142Bit0;
    }

    /**
     * getSirenTimeWith widens this byte to int, so a stored (byte) 200 reads back as -56.
     */
    public void setValue341(byte value) {
        value341 = value;
        data[offset341] = value;
    }

    public void setFlags346Bit4(boolean flag) {
        flags346Bit4 = flag;
        flags346 = (byte) Converter.setBit(flags346, 4, flag);
        data[offset346] = flags346;
    }

    public boolean isFlags799Bit4() {
        return flags799Bit4;
    }

    public boolean isFlags1138Bit0() {
        return flags1138Bit0;
    }

    /**
     * Decodes only bit 3 into extraFlagsBit3 and keeps the byte. Unlike the register setters for
     * 342 to 349 it has no offset field of its own, and SETTING_SLOT_10 places this register at
     * 347.
     */
    public void setExtraFlags(byte flags) {
        extraFlags = flags;
        extraFlagsBit3 = Converter.getBit(flags, 3);
    }

    /**
     * Bit 2 of 349, the highest decoded bit of that register, backs the emergency stop control
     * mode.
     */
    public void setFlags349Bit2(boolean flag) {
        flags349Bit2 = flag;
        flags349 = (byte) Converter.setBit(flags349, 2, flag);
        data[offset349] = flags349;
    }

    public void setFlags791Bit1(boolean flag) {
        flags791Bit1 = flag;
        flags791 = (byte) Converter.setBit(flags791, 1, flag);
        data[offset791] = flags791;
    }

    public boolean isFlags1138Bit2() {
        return flags1138Bit2;
    }

    /**
     * Decodes bits 0 to 6 into their booleans and keeps the byte as the base for later bit
     * setters. Bit 7 has no boolean and survives only inside the cached byte, and nothing is
     * written to data here.
     */
    public void setFlags345(byte flags) {
        flags345 = flags;
        flags345Bit0 = Converter.getBit(flags, 0);
        flags345Bit1 = Converter.getBit(flags, 1);
        flags345Bit2 = Converter.getBit(flags, 2);
        flags345Bit3 = Converter.getBit(flags, 3);
        flags345Bit4 = Converter.getBit(flags, 4);
        flags345Bit5 = Converter.getBit(flags, 5);
        flags345Bit6 = Converter.getBit(flags, 6);
    }

    public void setFlags346Bit6(boolean flag) {
        flags346Bit6 = flag;
        flags346 = (byte) Converter.setBit(flags346, 6, flag);
        data[offset346] = flags346;
    }

    public void setFlags791Bit2(boolean flag) {
        flags791Bit2 = flag;
        flags791 = (byte) Converter.setBit(flags791, 2, flag);
        data[offset791] = flags791;
    }

    public boolean isFlags1140Bit0() {
        return flags1140Bit0;
    }

    /**
     * All eight bits of 344 get booleans; the byte is kept but not written back, so data and the
     * cache agree afterwards only if the byte came from data at offset344.
     */
    public void setFlags344(byte flags) {
        flags344 = flags;
        flags344Bit0 = Converter.getBit(flags, 0);
        flags344Bit1 = Converter.getBit(flags, 1);
        flags344Bit2 = Converter.getBit(flags, 2);
        flags344Bit3 = Converter.getBit(flags, 3);
        flags344Bit4 = Converter.getBit(flags, 4);
        flags344Bit5 = Converter.getBit(flags, 5);
        flags344Bit6 = Converter.getBit(flags, 6);
        flags344Bit7 = Converter.getBit(flags, 7);
    }

    public void setFlags346Bit5(boolean flag) {
        flags346Bit5 = flag;
        flags346 = (byte) Converter.setBit(flags346, 5, flag);
        data[offset346] = flags346;
    }

    public boolean isFlags785Bit7() {
        return flags785Bit7;
    }

    public boolean isFlags1140Bit1() {
        return flags1140Bit1;
    }

    /**
     * Only bits 0 to 2 are decoded; higher bits stay in the cached byte and are carried along
     * whenever setFlags349Bit0, Bit1 or Bit2 rewrites data[offset349].
     */
    public void setFlags349(byte flags) {
        flags349 = flags;
        flags349Bit0 = Converter.getBit(flags, 0);
        flags349Bit1 = Converter.getBit(flags, 1);
        flags349Bit2 = Converter.getBit(flags, 2);
    }

    public void setFlags346Bit3(boolean flag) {
        flags346Bit3 = flag;
        flags346 = (byte) Converter.setBit(flags346, 3, flag);
        data[offset346] = flags346;
    }

    /**
     * Backs setCanDoors. Register 799 mixes decoded bits 3, 4, 5 and 7 with bits 0, 1, 2 and 6
     * that are read straight from the byte, and all of them share flags799 as the base of each
     * write.
     */
    public void setFlags799Bit5(boolean flag) {
        flags799Bit5 = flag;
        flags799 = (byte) Converter.setBit(flags799, 5, flag);
        data[offset799] = flags799;
    }

    public boolean isFlags1138Bit1() {
        return flags1138Bit1;
    }

    /**
     * Decodes all eight bits of 342; like every register decoder it only caches and leaves data
     * unchanged.
     */
    public void setFlags342(byte flags) {
        flags342 = flags;
        flags342Bit0 = Converter.getBit(flags, 0);
        flags342Bit1 = Converter.getBit(flags, 1);
        flags342Bit2 = Converter.getBit(flags, 2);
        flags342Bit3 = Converter.getBit(flags, 3);
        flags342Bit4 = Converter.getBit(flags, 4);
        flags342Bit5 = Converter.getBit(flags, 5);
        flags342Bit6 = Converter.getBit(flags, 6);
        flags342Bit7 = Converter.getBit(flags, 7);
    }

    public void setFlags342Bit2(boolean flag) {
        flags342Bit2 = flag;
        flags342 = (byte) Converter.setBit(flags342, 2, flag);
        data[offset342] = flags342;
    }

    public boolean isFlags778Bit5() {
        return flags778Bit5;
    }

    public boolean isFlags1142Bit1() {
        return flags1142Bit1;
    }

    /**
     * Decodes bits 1 to 6; bits 0 and 7 have no boolean and ride along unchanged in the cached
     * byte whenever a bit setter rewrites data[offset346].
     */
    public void setFlags346(byte flags) {
        flags346 = flags;
        flags346Bit1 = Converter.getBit(flags, 1);
        flags346Bit2 = Converter.getBit(flags, 2);
        flags346Bit3 = Converter.getBit(flags, 3);
        flags346Bit4 = Converter.getBit(flags, 4);
        flags346Bit5 = Converter.getBit(flags, 5);
        flags346Bit6 = Converter.getBit(flags, 6);
    }

    public void setFlags342Bit4(boolean flag) {
        flags342Bit4 = flag;
        flags342 = (byte) Converter.setBit(flags342, 4, flag);
        data[offset342] = flags342;
    }

    public boolean isFlags785Bit0() {
        return flags785Bit0;
    }

    public boolean isFlags1382Bit4() {
        return flags1382Bit4;
    }

    /**
     * Decodes bits 0 to 4 of 343; bits 5 to 7 remain only in the cached byte and are written back
     * with it.
     */
    public void setFlags343(byte flags) {
        flags343 = flags;
        flags343Bit0 = Converter.getBit(flags, 0);
        flags343Bit1 = Converter.getBit(flags, 1);
        flags343Bit2 = Converter.getBit(flags, 2);
        flags343Bit3 = Converter.getBit(flags, 3);
        flags343Bit4 = Converter.getBit(flags, 4);
    }

    /**
     * Backs setDoorUnlockingDoublePulse and writes the full register byte at 344, including the
     * seven bits it does not change.
     */
    public void setFlags344Bit2(boolean flag) {
        flags344Bit2 = flag;
        flags344 = (byte) Converter.setBit(flags344, 2, flag);
        data[offset344] = flags344;
    }

    public boolean isFlags752Bit2() {
        return flags752Bit2;
    }

    public boolean isFlags1382Bit1() {
        return flags1382Bit1;
    }

    /**
     * Backs setCanTrunkSlaveMode on register 785, whose eight bits are all decoded and all named.
     */
    public void setFlags785Bit6(boolean flag) {
        flags785Bit6 = flag;
        flags785 = (byte) Converter.setBit(flags785, 6, flag);
        data[offset785] = flags785;
    }

    public void setFlags345Bit2(boolean flag) {
        flags345Bit2 = flag;
        flags345 = (byte) Converter.setBit(flags345, 2, flag);
        data[offset345] = flags345;
    }

    public boolean isFlags1382Bit5() {
        return flags1382Bit5;
    }

    public boolean isFlags1382Bit2() {
        return flags1382Bit2;
    }

    /**
     * Backs setCanCommandBeforeAutostart; bit 5 of the same byte backs the after-autostart
     * command, so the two settings share every write of data[offset778].
     */
    public void setFlags778Bit6(boolean flag) {
        flags778Bit6 = flag;
        flags778 = (byte) Converter.setBit(flags778, 6, flag);
        data[offset778] = flags778;
    }

    public void setFlags803Bit5(boolean flag) {
        flags803Bit5 = flag;
        flags803 = (byte) Converter.setBit(flags803, 5, flag);
        data[offset803] = flags803;
    }

    public boolean isFlags752Bit0() {
        return flags752Bit0;
    }

    public boolean isFlags1382Bit3() {
        return flags1382Bit3;
    }

    public void setFlags785Bit5(boolean flag) {
        flags785Bit5 = flag;
        flags785 = (byte) Converter.setBit(flags785, 5, flag);
        data[offset785] = flags785;
    }

    public void setFlags803Bit6(boolean flag) {
        flags803Bit6 = flag;
        flags803 = (byte) Converter.setBit(flags803, 6, flag);
        data[offset803] = flags803;
    }

    public boolean isFlags791Bit5() {
        return flags791Bit5;
    }

    public boolean isFlags1383Bit0() {
        return flags1383Bit0;
    }

    /**
     * Bit 1 of 752 is read by isFrontDoorAvailable; no named setter reaches it, so this method and
     * setFlags752 are the only ways it changes.
     */
    public void setFlags752Bit1(boolean flag) {
        flags752Bit1 = flag;
        flags752 = (byte) Converter.setBit(flags752, 1, flag);
        data[offset752] = flags752;
    }

    public byte getValue788() {
        return value788;
    }

    public boolean isFlags799Bit7() {
        return flags799Bit7;
    }

    public boolean isFlags1382Bit0() {
        return flags1382Bit0;
    }

    /**
     * Backs setCanCentralLockManage; the whole of flags778 is written back after the change.
     */
    public void setFlags778Bit3(boolean flag) {
        flags778Bit3 = flag;
        flags778 = (byte) Converter.setBit(flags778, 3, flag);
        data[offset778] = flags778;
    }

    public byte getValue32() {
        return value32;
    }

    public boolean isFlags791Bit3() {
        return flags791Bit3;
    }

    public boolean isFlags818Bit0() {
        return flags818Bit0;
    }

    public void setFlags778Bit2(boolean flag) {
        flags778Bit2 = flag;
        flags778 = (byte) Converter.setBit(flags778, 2, flag);
        data[offset778] = flags778;
    }

    public byte getValue33() {
        return value33;
    }

    public boolean isFlags803Bit7() {
        return flags803Bit7;
    }

    public boolean isFlags1383Bit3() {
        return flags1383Bit3;
    }

    /**
     * Decodes bits 0 and 2 to 7; bit 1 has no boolean here and is kept only in the cached byte
     * that bit setters write back.
     */
    public void setFlags778(byte flags) {
        flags778 = flags;
        flags778Bit0 = Converter.getBit(flags, 0);
        flags778Bit2 = Converter.getBit(flags, 2);
        flags778Bit3 = Converter.getBit(flags, 3);
        flags778Bit4 = Converter.getBit(flags, 4);
        flags778Bit5 = Converter.getBit(flags, 5);
        flags778Bit6 = Converter.getBit(flags, 6);
        flags778Bit7 = Converter.getBit(flags, 7);
    }

    public byte getValue34() {
        return value34;
    }

    public boolean isFlags345Bit0() {
        return flags345Bit0;
    }

    public boolean isFlags791Bit6() {
        return flags791Bit6;
    }

    /**
     * Backs setCentralLockControlWithSlaveModeAndEnableIgnition on register 343.
     */
    public void setFlags343Bit3(boolean flag) {
        flags343Bit3 = flag;
        flags343 = (byte) Converter.setBit(flags343, 3, flag);
        data[offset343] = flags343;
    }

    /**
     * Returns the cached array itself, so writes into it change intValues36 without touching data;
     * setIntValue36 changes both.
     */
    public int[] getIntValues36() {
        return intValues36;
    }

    public boolean isFlags754Bit1() {
        return flags754Bit1;
    }

    public boolean isFlags754Bit4() {
        return flags754Bit4;
    }

    public void setFlags778Bit7(boolean flag) {
        flags778Bit7 = flag;
        flags778 = (byte) Converter.setBit(flags778, 7, flag);
        data[offset778] = flags778;
    }

    public byte getValue793() {
        return value793;
    }

    public boolean isFlags345Bit6() {
        return flags345Bit6;
    }

    public boolean isFlags803Bit4() {
        return flags803Bit4;
    }

    /**
     * Backs setCanDimensions; bit 4 of 799 is one of its decoded bits.
     */
    public void setFlags799Bit4(boolean flag) {
        flags799Bit4 = flag;
        flags799 = (byte) Converter.setBit(flags799, 4, flag);
        data[offset799] = flags799;
    }

    public byte getValue779() {
        return value779;
    }

    public boolean isFlags344Bit4() {
        return flags344Bit4;
    }

    public boolean isFlags818Bit1() {
        return flags818Bit1;
    }

    public void setFlags799Bit3(boolean flag) {
        flags799Bit3 = flag;
        flags799 = (byte) Converter.setBit(flags799, 3, flag);
        data[offset799] = flags799;
    }

    /**
     * Backs setGprsEconomEnabled; register 1138 has decoded bits 0 to 2 only, the rest ride along
     * in flags1138.
     */
    public void setFlags1138Bit0(boolean flag) {
        flags1138Bit0 = flag;
        flags1138 = (byte) Converter.setBit(flags1138, 0, flag);
        data[offset1138] = flags1138;
    }

    public boolean isFlags344Bit5() {
        return flags344Bit5;
    }

    public boolean isFlags803Bit2() {
        return flags803Bit2;
    }

    /**
     * Backs setValidateBlock; register 818 is fully decoded, so all eight bits depend on
     * setFlags818 having run before this write.
     */
    public void setFlags818Bit3(boolean flag) {
        flags818Bit3 = flag;
        flags818 = (byte) Converter.setBit(flags818, 3, flag);
        data[offset818] = flags818;
    }

    public byte getValue789() {
        return value789;
    }

    public boolean isFlags349Bit0() {
        return flags349Bit0;
    }

    public boolean isFlags818Bit6() {
        return flags818Bit6;
    }

    public void setFlags785Bit7(boolean flag) {
        flags785Bit7 = flag;
        flags785 = (byte) Converter.setBit(flags785, 7, flag);
        data[offset785] = flags785;
    }

    public byte getValue790() {
        return value790;
    }

    public boolean isFlags349Bit1() {
        return flags349Bit1;
    }

    public boolean isFlags754Bit0() {
        return flags754Bit0;
    }

    public byte getValue824() {
        return value824;
    }

    public boolean isFlags342Bit5() {
        return flags342Bit5;
    }

    public boolean isFlags1383Bit2() {
        return flags1383Bit2;
    }

    /**
     * Replaces the cached array without writing data; only setIntValue36 puts values into the
     * table, one index at a time.
     */
    public void setIntValues36(int[] values) {
        intValues36 = values;
    }

    /**
     * Byte 816 backs getUseDefaultDi04Logic, the one plain byte among the input settings.
     */
    public void setValue816(byte value) {
        value816 = value;
        data[offset816] = value;
    }

    public byte getValue823() {
        return value823;
    }

    public boolean isFlags343Bit2() {
        return flags343Bit2;
    }

    public boolean isFlags1383Bit5() {
        return flags1383Bit5;
    }

    /**
     * Replaces the cached array for the output functions; data keeps its old ints until
     * setIntValue188 runs for each index.
     */
    public void setIntValues188(int[] values) {
        intValues188 = values;
    }

    public void setFlags778Bit5(boolean flag) {
        flags778Bit5 = flag;
        flags778 = (byte) Converter.setBit(flags778, 5, flag);
        data[offset778] = flags778;
    }

    public byte getValue748() {
        return value748;
    }

    public boolean isFlags344Bit0() {
        return flags344Bit0;
    }

    public boolean isFlags791Bit4() {
        return flags791Bit4;
    }

    /**
     * Copies bytes.length bytes starting at offset1168, so the caller must keep the array to
     * length1168, 16 bytes, to stay within 1168 to 1183. A null array replaces the field first and
     * then makes the copy throw.
     */
    public void setBlock1168(byte[] bytes) {
        block1168 = bytes;
        System.arraycopy(bytes, 0, data, offset1168, bytes.length);
    }

    public void setFlags785Bit0(boolean flag) {
        flags785Bit0 = flag;
        flags785 = (byte) Converter.setBit(flags785, 0, flag);
        data[offset785] = flags785;
    }

    public byte getValue794() {
        return value794;
    }

    public boolean isFlags344Bit3() {
        return flags344Bit3;
    }

    public boolean isFlags803Bit1() {
        return flags803Bit1;
    }

    /**
     * Region 1360 to 1375; an array of 17 bytes would also overwrite the single byte at
     * offset1376.
     */
    public void setBlock1360(byte[] bytes) {
        block1360 = bytes;
        System.arraycopy(bytes, 0, data, offset1360, bytes.length);
    }

    public void setFlags752Bit2(boolean flag) {
        flags752Bit2 = flag;
        flags752 = (byte) Converter.setBit(flags752, 2, flag);
        data[offset752] = flags752;
    }

    public int[] getIntValues188() {
        return intValues188;
    }

    public boolean isFlags344Bit6() {
        return flags344Bit6;
    }

    public boolean isFlags345Bit5() {
        return flags345Bit5;
    }

    /**
     * Region 1632 to 1647 is the last in the layout and lies past EXTENDED_SIZE; data must be at
     * least 1632 + bytes.length long, or System.arraycopy throws IndexOutOfBoundsException.
     */
    public void setBlock1632(byte[] bytes) {
        block1632 = bytes;
        System.arraycopy(bytes, 0, data, offset1632, bytes.length);
    }

    public byte getValue756() {
        return value756;
    }

    public byte getValue819() {
        return value819;
    }

    public boolean isFlags344Bit7() {
        return flags344Bit7;
    }

    public boolean isFlags345Bit1() {
        return flags345Bit1;
    }

    /**
     * 24 bytes, 1408 to 1431; anything longer reaches the port bytes at offset1432.
     */
    public void setBlock1408(byte[] bytes) {
        block1408 = bytes;
        System.arraycopy(bytes, 0, data, offset1408, bytes.length);
    }

    public void setFlags752Bit0(boolean flag) {
        flags752Bit0 = flag;
        flags752 = (byte) Converter.setBit(flags752, 0, flag);
        data[offset752] = flags752;
    }

    public byte getValue783() {
        return value783;
    }

    public boolean isFlags343Bit0() {
        return flags343Bit0;
    }

    public boolean isFlags346Bit2() {
        return flags346Bit2;
    }

    /**
     * Region 1200 to 1215, read back through getBalanceSim1Number and getBalanceNumber.
     */
    public void setBlock1200(byte[] bytes) {
        block1200 = bytes;
        System.arraycopy(bytes, 0, data, offset1200, bytes.length);
    }

    public byte getValue751() {
        return value751;
    }

    public byte getValue800() {
        return value800;
    }

    public boolean isFlags344Bit1() {
        return flags344Bit1;
    }

    public boolean isFlags343Bit4() {
        return flags343Bit4;
    }

    /**
     * 48-byte region 1040 to 1087, the first access point name; a longer array runs into the login
     * at 1088.
     */
    public void setBlock1040(byte[] bytes) {
        block1040 = bytes;
        System.arraycopy(bytes, 0, data, offset1040, bytes.length);
    }

    public byte getValue750() {
        return value750;
    }

    public byte getValue830() {
        return value830;
    }

    public boolean isFlags342Bit1() {
        return flags342Bit1;
    }

    public boolean isFlags803Bit3() {
        return flags803Bit3;
    }

    /**
     * 48 bytes from 1536, the first region at EXTENDED_SIZE; data must extend at least that far
     * for the copy to succeed.
     */
    public void setBlock1536(byte[] bytes) {
        block1536 = bytes;
        System.arraycopy(bytes, 0, data, offset1536, bytes.length);
    }

    public byte getValue753() {
        return value753;
    }

    /**
     * Backs setCanBlockingWithMoving, bit 0 of the fully decoded register 818.
     */
    public void setFlags818Bit0(boolean flag) {
        flags818Bit0 = flag;
        flags818 = (byte) Converter.setBit(flags818, 0, flag);
        data[offset818] = flags818;
    }

    public boolean isFlags345Bit4() {
        return flags345Bit4;
    }

    public boolean isFlags785Bit3() {
        return flags785Bit3;
    }

    /**
     * 24-byte login region 1088 to 1111, directly followed by the password region.
     */
    public void setBlock1088(byte[] bytes) {
        block1088 = bytes;
        System.arraycopy(bytes, 0, data, offset1088, bytes.length);
    }

    public byte getValue782() {
        return value782;
    }

    /**
     * Returns the stored array reference, null until setBlock1216 has run.
     */
    public byte[] getBlock1216() {
        return block1216;
    }

    public boolean isFlags342Bit3() {
        return flags342Bit3;
    }

    public boolean isFlags785Bit4() {
        return flags785Bit4;
    }

    /**
     * 24 bytes at 1584 to 1607, the second access point login.
     */
    public void setBlock1584(byte[] bytes) {
        block1584 = bytes;
        System.arraycopy(bytes, 0, data, offset1584, bytes.length);
    }

    /**
     * Backs setDmsEndSwitches; bit 7 of 345 has no boolean, so its only copy is inside flags345
     * when this writes the byte out.
     */
    public void setFlags345Bit0(boolean flag) {
        flags345Bit0 = flag;
        flags345 = (byte) Converter.setBit(flags345, 0, flag);
        data[offset345] = flags345;
    }

    public byte getValue747() {
        return value747;
    }

    public boolean isFlags342Bit0() {
        return flags342Bit0;
    }

    public boolean isFlags818Bit4() {
        return flags818Bit4;
    }

    /**
     * 24 bytes at 1112 to 1135; a longer array reaches the single byte at offset1136.
     */
    public void setBlock1112(byte[] bytes) {
        block1112 = bytes;
        System.arraycopy(bytes, 0, data, offset1112, bytes.length);
    }

    /**
     * Backs setMainSlave. Register 754 mixes bits with booleans (0, 1, 2, 4) and bits read from
     * the byte (3, 5, 6), all written out through flags754.
     */
    public void setFlags754Bit1(boolean flag) {
        flags754Bit1 = flag;
        flags754 = (byte) Converter.setBit(flags754, 1, flag);
        data[offset754] = flags754;
    }

    public byte getValue746() {
        return value746;
    }

    public boolean isFlags342Bit7() {
        return flags342Bit7;
    }

    public boolean isFlags791Bit0() {
        return flags791Bit0;
    }

    /**
     * 24 bytes at 1608 to 1631, the second access point password, right before the region at 1632.
     */
    public void setBlock1608(byte[] bytes) {
        block1608 = bytes;
        System.arraycopy(bytes, 0, data, offset1608, bytes.length);
    }

    public void setFlags345Bit6(boolean flag) {
        flags345Bit6 = flag;
        flags345 = (byte) Converter.setBit(flags345, 6, flag);
        data[offset345] = flags345;
    }

    /**
     * Backs setCanTrunk, bit 4 of register 803.
     */
    public void setFlags803Bit4(boolean flag) {
        flags803Bit4 = flag;
        flags803 = (byte) Converter.setBit(flags803, 4, flag);
        data[offset803] = flags803;
    }

    public boolean isFlags345Bit3() {
        return flags345Bit3;
    }

    public boolean isFlags825Bit3() {
        return flags825Bit3;
    }

    /**
     * Five bytes at 1377 to 1381, the guest PIN; a longer array overwrites the GSM register at
     * 1382.
     */
    public void setBlock1377(byte[] bytes) {
        block1377 = bytes;
        System.arraycopy(bytes, 0, data, offset1377, bytes.length);
    }

    /**
     * Backs both setLockDoorWithMovementAndUnlockingOff and setLockDoorWithMovement, which are two
     * names for this one bit.
     */
    public void setFlags344Bit4(boolean flag) {
        flags344Bit4 = flag;
        flags344 = (byte) Converter.setBit(flags344, 4, flag);
        data[offset344] = flags344;
    }

    public byte getValue798() {
        return value798;
    }

    public boolean isFlags346Bit4() {
        return flags346Bit4;
    }

    public boolean isFlags818Bit5() {
        return flags818Bit5;
    }

    /**
     * 16 bytes at 1152 to 1167, the first of the five back-to-back number regions.
     */
    public void setBlock1152(byte[] bytes) {
        block1152 = bytes;
        System.arraycopy(bytes, 0, data, offset1152, bytes.length);
    }

    public void setFlags344Bit5(boolean flag) {
        flags344Bit5 = flag;
        flags344 = (byte) Converter.setBit(flags344, 5, flag);
        data[offset344] = flags344;
    }

    public byte getValue801() {
        return value801;
    }

    public boolean isFlags349Bit2() {
        return flags349Bit2;
    }

    public boolean isFlags791Bit1() {
        return flags791Bit1;
    }

    /**
     * 16 bytes at 1184 to 1199, read back through getSystemNumber.
     */
    public void setBlock1184(byte[] bytes) {
        block1184 = bytes;
        System.arraycopy(bytes, 0, data, offset1184, bytes.length);
    }

    /**
     * Unlike setValues32To34, writes the byte into data at offset32 as well as caching it.
     */
    public void setValue32(byte value) {
        value32 = value;
        data[offset32] = value;
    }

    public byte getValue749() {
        return value749;
    }

    public boolean isFlags346Bit6() {
        return flags346Bit6;
    }

    public boolean isFlags791Bit2() {
        return flags791Bit2;
    }

    /**
     * 16 bytes at 1216 to 1231, the last region before the gap up to 1360.
     */
    public void setBlock1216(byte[] bytes) {
        block1216 = bytes;
        System.arraycopy(bytes, 0, data, offset1216, bytes.length);
    }

    public void setValue33(byte value) {
        value33 = value;
        data[offset33] = value;
    }

    /**
     * Backs setFrontDoorLocked, bit 0 of register 754.
     */
    public void setFlags754Bit0(boolean flag) {
        flags754Bit0 = flag;
        flags754 = (byte) Converter.setBit(flags754, 0, flag);
        data[offset754] = flags754;
    }

    public boolean isFlags346Bit5() {
        return flags346Bit5;
    }

    public boolean isFlags825Bit2() {
        return flags825Bit2;
    }

    /**
     * 16 bytes at 1024 to 1039, the first text region at MIN_SIZE.
     */
    public void setBlock1024(byte[] bytes) {
        block1024 = bytes;
        System.arraycopy(bytes, 0, data, offset1024, bytes.length);
    }

    public void setValue34(byte value) {
        value34 = value;
        data[offset34] = value;
    }

    public byte getValue755() {
        return value755;
    }

    public boolean isFlags346Bit3() {
        return flags346Bit3;
    }

    public boolean isFlags799Bit5() {
        return flags799Bit5;
    }

    /**
     * Returns the cached list itself; edits to a ChannelBlock in it reach data only when
     * writeChannelBlock runs for its index.
     */
    public List<ChannelBlock> getChannelBlocks() {
        return channelBlocks;
    }

    public byte getValue815() {
        return value815;
    }

    public boolean isFlags342Bit2() {
        return flags342Bit2;
    }

    public boolean isFlags818Bit7() {
        return flags818Bit7;
    }

    public void setFlags344Bit0(boolean flag) {
        flags344Bit0 = flag;
        flags344 = (byte) Converter.setBit(flags344, 0, flag);
        data[offset344] = flags344;
    }

    /**
     * Backs setCanReplacePedals, bit 4 of register 791.
     */
    public void setFlags791Bit4(boolean flag) {
        flags791Bit4 = flag;
        flags791 = (byte) Converter.setBit(flags791, 4, flag);
        data[offset791] = flags791;
    }

    public boolean isFlags342Bit4() {
        return flags342Bit4;
    }

    public boolean isFlags818Bit2() {
        return flags818Bit2;
    }

    public void setValue756(byte value) {
        value756 = value;
        data[offset756] = value;
    }

    public void setFlags344Bit3(boolean flag) {
        flags344Bit3 = flag;
        flags344 = (byte) Converter.setBit(flags344, 3, flag);
        data[offset344] = flags344;
    }

    /**
     * Backs setCanHood, bit 1 of register 803.
     */
    public void setFlags803Bit1(boolean flag) {
        flags803Bit1 = flag;
        flags803 = (byte) Converter.setBit(flags803, 1, flag);
        data[offset803] = flags803;
    }

    public boolean isFlags344Bit2() {
        return flags344Bit2;
    }

    public boolean isFlags778Bit0() {
        return flags778Bit0;
    }

    public void setValue751(byte value) {
        value751 = value;
        data[offset751] = value;
    }

    public void setFlags344Bit6(boolean flag) {
        flags344Bit6 = flag;
        flags344 = (byte) Converter.setBit(flags344, 6, flag);
        data[offset344] = flags344;
    }

    public void setFlags345Bit5(boolean flag) {
        flags345Bit5 = flag;
        flags345 = (byte) Converter.setBit(flags345, 5, flag);
        data[offset345] = flags345;
    }

    public boolean isFlags345Bit2() {
        return flags345Bit2;
    }

    public void setValue750(byte value) {
        value750 = value;
        data[offset750] = value;
    }

    public void setFlags344Bit7(boolean flag) {
        flags344Bit7 = flag;
        flags344 = (byte) Converter.setBit(flags344, 7, flag);
        data[offset344] = flags344;
    }

    public void setFlags345Bit1(boolean flag) {
        flags345Bit1 = flag;
        flags345 = (byte) Converter.setBit(flags345, 1, flag);
        data[offset345] = flags345;
    }

    public boolean isFlags803Bit5() {
        return flags803Bit5;
    }

    /**
     * Decodes bits 0 to 2; these back the turn indicator mode and the two front door flags, and
     * the byte is not written to data.
     */
    public void setFlags752(byte flags) {
        flags752 = flags;
        flags752Bit0 = Converter.getBit(flags, 0);
        flags752Bit1 = Converter.getBit(flags, 1);
        flags752Bit2 = Converter.getBit(flags, 2);
    }

    /**
     * Backs setCentralLockAnalogStatus, bit 0 of register 343.
     */
    public void setFlags343Bit0(boolean flag) {
        flags343Bit0 = flag;
        flags343 = (byte) Converter.setBit(flags343, 0, flag);
        data[offset343] = flags343;
    }

    public void setFlags346Bit2(boolean flag) {
        flags346Bit2 = flag;
        flags346 = (byte) Converter.setBit(flags346, 2, flag);
        data[offset346] = flags346;
    }

    public boolean isFlags803Bit6() {
        return flags803Bit6;
    }

    /**
     * Byte 753 backs getEnableSecureInHandsFree and its setter.
     */
    public void setValue753(byte value) {
        value753 = value;
        data[offset753] = value;
    }

    public void setFlags344Bit1(boolean flag) {
        flags344Bit1 = flag;
        flags344 = (byte) Converter.setBit(flags344, 1, flag);
        data[offset344] = flags344;
    }

    public void setFlags343Bit4(boolean flag) {
        flags343Bit4 = flag;
        flags343 = (byte) Converter.setBit(flags343, 4, flag);
        data[offset343] = flags343;
    }

    public boolean isFlags803Bit0() {
        return flags803Bit0;
    }

    public void setValue782(byte value) {
        value782 = value;
        data[offset782] = value;
    }

    public void setFlags342Bit1(boolean flag) {
        flags342Bit1 = flag;
        flags342 = (byte) Converter.setBit(flags342, 1, flag);
        data[offset342] = flags342;
    }

    public boolean isFlags752Bit1() {
        return flags752Bit1;
    }

    public boolean isFlags346Bit1() {
        return flags346Bit1;
    }

    /**
     * Backs setCanTwoStepOpen, bit 3 of register 785.
     */
    public void setFlags785Bit3(boolean flag) {
        flags785Bit3 = flag;
        flags785 = (byte) Converter.setBit(flags785, 3, flag);
        data[offset785] = flags785;
    }

    public void setFlags785Bit4(boolean flag) {
        flags785Bit4 = flag;
        flags785 = (byte) Converter.setBit(flags785, 4, flag);
        data[offset785] = flags785;
    }

    public void setFlags818Bit4(boolean flag) {
        flags818Bit4 = flag;
        flags818 = (byte) Converter.setBit(flags818, 4, flag);
        data[offset818] = flags818;
    }

    public void setFlags791Bit0(boolean flag) {
        flags791Bit0 = flag;
        flags791 = (byte) Converter.setBit(flags791, 0, flag);
        data[offset791] = flags791;
    }

    /**
     * Written by setRelayBlockFlag; bit 3 of 825 has a decoded boolean, unlike bit 1, which is
     * read straight from the byte.
     */
    public void setFlags825Bit3(boolean flag) {
        flags825Bit3 = flag;
        flags825 = (byte) Converter.setBit(flags825, 3, flag);
        data[offset825] = flags825;
    }

    public void setFlags818Bit5(boolean flag) {
        flags818Bit5 = flag;
        flags818 = (byte) Converter.setBit(flags818, 5, flag);
        data[offset818] = flags818;
    }

    public void setFlags825Bit2(boolean flag) {
        flags825Bit2 = flag;
        flags825 = (byte) Converter.setBit(flags825, 2, flag);
        data[offset825] = flags825;
    }

    /**
     * Backs setAntiHiJackLightAlarmEnabled and its second name, bit 7 of 818.
     */
    public void setFlags818Bit7(boolean flag) {
        flags818Bit7 = flag;
        flags818 = (byte) Converter.setBit(flags818, 7, flag);
        data[offset818] = flags818;
    }

    public void setFlags818Bit2(boolean flag) {
        flags818Bit2 = flag;
        flags818 = (byte) Converter.setBit(flags818, 2, flag);
        data[offset818] = flags818;
    }

    public void setFlags778Bit0(boolean flag) {
        flags778Bit0 = flag;
        flags778 = (byte) Converter.setBit(flags778, 0, flag);
        data[offset778] = flags778;
    }

    /**
     * Backs setCanHandBrake, bit 0 of register 803.
     */
    public void setFlags803Bit0(boolean flag) {
        flags803Bit0 = flag;
        flags803 = (byte) Converter.setBit(flags803, 0, flag);
        data[offset803] = flags803;
    }

    public void setFlags346Bit1(boolean flag) {
        flags346Bit1 = flag;
        flags346 = (byte) Converter.setBit(flags346, 1, flag);
        data[offset346] = flags346;
    }

    public void setFlags785Bit2(boolean flag) {
        flags785Bit2 = flag;
        flags785 = (byte) Converter.setBit(flags785, 2, flag);
        data[offset785] = flags785;
    }

    public void setFlags785Bit1(boolean flag) {
        flags785Bit1 = flag;
        flags785 = (byte) Converter.setBit(flags785, 1, flag);
        data[offset785] = flags785;
    }

    public void setFlags1383Bit1(boolean flag) {
        flags1383Bit1 = flag;
        flags1383 = (byte) Converter.setBit(flags1383, 1, flag);
        data[offset1383] = flags1383;
    }

    public void setFlags812Bit0(boolean flag) {
        flags812Bit0 = flag;
        flags812 = (byte) Converter.setBit(flags812, 0, flag);
        data[offset812] = flags812;
    }

    /**
     * Backs setGprsReconnectEnabled; register 1142 has only bits 0 and 1 decoded.
     */
    public void setFlags1142Bit0(boolean flag) {
        flags1142Bit0 = flag;
        flags1142 = (byte) Converter.setBit(flags1142, 0, flag);
        data[offset1142] = flags1142;
    }

    public void setFlags1138Bit2(boolean flag) {
        flags1138Bit2 = flag;
        flags1138 = (byte) Converter.setBit(flags1138, 2, flag);
        data[offset1138] = flags1138;
    }

    /**
     * Backs setGprsDisarmEnabled; bit 1 of the same register 1140 backs the alarm flag.
     */
    public void setFlags1140Bit0(boolean flag) {
        flags1140Bit0 = flag;
        flags1140 = (byte) Converter.setBit(flags1140, 0, flag);
        data[offset1140] = flags1140;
    }

    public void setFlags1140Bit1(boolean flag) {
        flags1140Bit1 = flag;
        flags1140 = (byte) Converter.setBit(flags1140, 1, flag);
        data[offset1140] = flags1140;
    }

    // Stores the value and writes it little-endian at offset36 + index * 4; indexes past the end are ignored
    public void setIntValue36(int value, int index) {
        int[] values = intValues36;
        // The guard only rejects indexes at or past the array's end; a negative index reaches
        // values[index] and throws ArrayIndexOutOfBoundsException, and a null array throws
        // NullPointerException on values.length.
        if (index > values.length - 1) {
            return;
        }
        values[index] = value;
        // For example index 37, the last of 38 slots, lands at 36 + 148 = 184 to 187, and the
        // value 0x01020304 is written as the bytes 04 03 02 01 in that order.
        System.arraycopy(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array(), 0, data, offset36 + index * 4, 4);
    }

    public void setFlags1138Bit1(boolean flag) {
        flags1138Bit1 = flag;
        flags1138 = (byte) Converter.setBit(flags1138, 1, flag);
        data[offset1138] = flags1138;
    }

    // Stores the value and writes it little-endian at offset188 + index * 4; indexes past the end are ignored
    public void setIntValue188(int value, int index) {
        int[] values = intValues188;
        if (index > values.length - 1) {
            return;
        }
        values[index] = value;
        // Index 0 writes 188 to 191 and index 37 writes 336 to 339, just before the single byte at
        // 340.
        System.arraycopy(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array(), 0, data, offset188 + index * 4, 4);
    }

    public void setFlags1142Bit1(boolean flag) {
        flags1142Bit1 = flag;
        flags1142 = (byte) Converter.setBit(flags1142, 1, flag);
        data[offset1142] = flags1142;
    }

    /**
     * Backs setGuestPinEnabled; the PIN itself lives in the five bytes at 1377.
     */
    public void setFlags1382Bit4(boolean flag) {
        flags1382Bit4 = flag;
        flags1382 = (byte) Converter.setBit(flags1382, 4, flag);
        data[offset1382] = flags1382;
    }

    public void setFlags1382Bit1(boolean flag) {
        flags1382Bit1 = flag;
        flags1382 = (byte) Converter.setBit(flags1382, 1, flag);
        data[offset1382] = flags1382;
    }

    /**
     * Decodes bits 0 to 2 of the GPRS register and keeps the byte for later bit writes.
     */
    public void setFlags1138(byte flags) {
        flags1138 = flags;
        flags1138Bit0 = Converter.getBit(flags, 0);
        flags1138Bit1 = Converter.getBit(flags, 1);
        flags1138Bit2 = Converter.getBit(flags, 2);
    }

    public void setFlags1382Bit2(boolean flag) {
        flags1382Bit2 = flag;
        flags1382 = (byte) Converter.setBit(flags1382, 2, flag);
        data[offset1382] = flags1382;
    }

    public void setFlags1382Bit3(boolean flag) {
        flags1382Bit3 = flag;
        flags1382 = (byte) Converter.setBit(flags1382, 3, flag);
        data[offset1382] = flags1382;
    }

    public void setFlags791Bit5(boolean flag) {
        flags791Bit5 = flag;
        flags791 = (byte) Converter.setBit(flags791, 5, flag);
        data[offset791] = flags791;
    }

    public void setFlags1383Bit0(boolean flag) {
        flags1383Bit0 = flag;
        flags1383 = (byte) Converter.setBit(flags1383, 0, flag);
        data[offset1383] = flags1383;
    }

    /**
     * Backs setCanDoorsSecondMode, bit 7 of register 799.
     */
    public void setFlags799Bit7(boolean flag) {
        flags799Bit7 = flag;
        flags799 = (byte) Converter.setBit(flags799, 7, flag);
        data[offset799] = flags799;
    }

    public void setFlags1382Bit0(boolean flag) {
        flags1382Bit0 = flag;
        flags1382 = (byte) Converter.setBit(flags1382, 0, flag);
        data[offset1382] = flags1382;
    }

    public void setFlags791Bit3(boolean flag) {
        flags791Bit3 = flag;
        flags791 = (byte) Converter.setBit(flags791, 3, flag);
        data[offset791] = flags791;
    }

    public void setFlags803Bit7(boolean flag) {
        flags803Bit7 = flag;
        flags803 = (byte) Converter.setBit(flags803, 7, flag);
        data[offset803] = flags803;
    }

    public void setFlags1383Bit3(boolean flag) {
        flags1383Bit3 = flag;
        flags1383 = (byte) Converter.setBit(flags1383, 3, flag);
        data[offset1383] = flags1383;
    }

    public void setFlags791Bit6(boolean flag) {
        flags791Bit6 = flag;
        flags791 = (byte) Converter.setBit(flags791, 6, flag);
        data[offset791] = flags791;
    }

    /**
     * Backs setMainSlaveFlagTwo; isLinkEnabled reads the same bit 4 of 754.
     */
    public void setFlags754Bit4(boolean flag) {
        flags754Bit4 = flag;
        flags754 = (byte) Converter.setBit(flags754, 4, flag);
        data[offset754] = flags754;
    }

    public void setFlags818Bit1(boolean flag) {
        flags818Bit1 = flag;
        flags818 = (byte) Converter.setBit(flags818, 1, flag);
        data[offset818] = flags818;
    }

    public void setFlags803Bit2(boolean flag) {
        flags803Bit2 = flag;
        flags803 = (byte) Converter.setBit(flags803, 2, flag);
        data[offset803] = flags803;
    }

    public void setFlags818Bit6(boolean flag) {
        flags818Bit6 = flag;
        flags818 = (byte) Converter.setBit(flags818, 6, flag);
        data[offset818] = flags818;
    }

    public void setFlags1383Bit2(boolean flag) {
        flags1383Bit2 = flag;
        flags1383 = (byte) Converter.setBit(flags1383, 2, flag);
        data[offset1383] = flags1383;
    }

    public void setFlags343Bit2(boolean flag) {
        flags343Bit2 = flag;
        flags343 = (byte) Converter.setBit(flags343, 2, flag);
        data[offset343] = flags343;
    }

    /**
     * Backs setRoamingVoiceCallEnabled; bit 4 of 1383 is decoded but skipped by the named GSM
     * settings.
     */
    public void setFlags1383Bit5(boolean flag) {
        flags1383Bit5 = flag;
        flags1383 = (byte) Converter.setBit(flags1383, 5, flag);
        data[offset1383] = flags1383;
    }

    public void setFlags803Bit3(boolean flag) {
        flags803Bit3 = flag;
        flags803 = (byte) Converter.setBit(flags803, 3, flag);
        data[offset803] = flags803;
    }

    /**
     * Backs setTokenLikeImmobEnabled; the write also carries bit 1 of 825, the GPS switch, as
     * flags825 holds it.
     */
    public void setFlags825Bit0(boolean flag) {
        flags825Bit0 = flag;
        flags825 = (byte) Converter.setBit(flags825, 0, flag);
        data[offset825] = flags825;
    }

    // Written as a little-endian short
    public void setValue1432(int value) {
        // The cast keeps the low 16 bits: 8080 stays 8080, 40000 becomes the short -25536 with the
        // same two bytes, and 70000 becomes 4464. The field still keeps 70000, so getValue1432 and
        // data can disagree outside 0 to 65535.
        value1432 = value;
        byte[] bytes = Converter.toBytes((short) value, ByteOrder.LITTLE_ENDIAN);
        System.arraycopy(bytes, 0, data, offset1432, bytes.length);
    }

    /**
     * Backs setArmingWithDisabledSensors, bit 0 of register 349.
     */
    public void setFlags349Bit0(boolean flag) {
        flags349Bit0 = flag;
        flags349 = (byte) Converter.setBit(flags349, 0, flag);
        data[offset349] = flags349;
    }

    public byte getValue340() {
        return value340;
    }

    public byte getValue341() {
        return value341;
    }

    public byte getValue816() {
        return value816;
    }

    public void setValue783(byte value) {
        value783 = value;
        data[offset783] = value;
    }

    public void setValue800(byte value) {
        value800 = value;
        data[offset800] = value;
    }

    /**
     * Byte 830 is the first car code byte; its getters return it unchanged as a byte.
     */
    public void setValue830(byte value) {
        value830 = value;
        data[offset830] = value;
    }

    public void setValue747(byte value) {
        value747 = value;
        data[offset747] = value;
    }

    public void setValue746(byte value) {
        value746 = value;
        data[offset746] = value;
    }

    public void setValue798(byte value) {
        value798 = value;
        data[offset798] = value;
    }

    public boolean isFlags799Bit3() {
        return flags799Bit3;
    }

    public void setValue801(byte value) {
        value801 = value;
        data[offset801] = value;
    }

    public boolean isFlags818Bit3() {
        return flags818Bit3;
    }

    public void setValue749(byte value) {
        value749 = value;
        data[offset749] = value;
    }

    /**
     * Byte 757 backs getSearchTokenTime and its setter.
     */
    public void setValue757(byte value) {
        value757 = value;
        data[offset757] = value;
    }

    public boolean isFlags825Bit0() {
        return flags825Bit0;
    }

    public void setValue755(byte value) {
        value755 = value;
        data[offset755] = value;
    }

    public void setValue815(byte value) {
        value815 = value;
        data[offset815] = value;
    }

    public void setValue814(byte value) {
        value814 = value;
        data[offset814] = value;
    }

    /**
     * Decodes bits 0, 2 and 3; bit 1, the GPS switch, is read from the cached byte by
     * isFlags825Bit1, so it follows this call too.
     */
    public void setFlags825(byte flags) {
        flags825 = flags;
        flags825Bit0 = Converter.getBit(flags, 0);
        flags825Bit2 = Converter.getBit(flags, 2);
        flags825Bit3 = Converter.getBit(flags, 3);
    }

    public void setValue831(byte value) {
        value831 = value;
        data[offset831] = value;
    }

    /**
     * Decodes bits 0 to 6 of the CAN register 791; bit 7 stays only in the cached byte.
     */
    public void setFlags791(byte flags) {
        flags791 = flags;
        flags791Bit0 = Converter.getBit(flags, 0);
        flags791Bit1 = Converter.getBit(flags, 1);
        flags791Bit2 = Converter.getBit(flags, 2);
        flags791Bit3 = Converter.getBit(flags, 3);
        flags791Bit4 = Converter.getBit(flags, 4);
        flags791Bit5 = Converter.getBit(flags, 5);
        flags791Bit6 = Converter.getBit(flags, 6);
    }

    public byte getValue832() {
        return value832;
    }

    /**
     * Decodes bits 3, 4, 5 and 7; bits 0, 1, 2 and 6 are read from the cached byte by their own
     * getters, so they follow this call as well.
     */
    public void setFlags799(byte flags) {
        flags799 = flags;
        flags799Bit3 = Converter.getBit(flags, 3);
        flags799Bit4 = Converter.getBit(flags, 4);
        flags799Bit5 = Converter.getBit(flags, 5);
        flags799Bit7 = Converter.getBit(flags, 7);
    }

    public byte getValue822() {
        return value822;
    }

    /**
     * Decodes all eight bits of 785; every one of them is named in the CAN settings.
     */
    public void setFlags785(byte flags) {
        flags785 = flags;
        flags785Bit0 = Converter.getBit(flags, 0);
        flags785Bit1 = Converter.getBit(flags, 1);
        flags785Bit2 = Converter.getBit(flags, 2);
        flags785Bit3 = Converter.getBit(flags, 3);
        flags785Bit4 = Converter.getBit(flags, 4);
        flags785Bit5 = Converter.getBit(flags, 5);
        flags785Bit6 = Converter.getBit(flags, 6);
        flags785Bit7 = Converter.getBit(flags, 7);
    }

    /**
     * Decodes bits 0 and 1; the other six bits of 812 live only in the cached byte.
     */
    public void setFlags812(byte flags) {
        flags812 = flags;
        flags812Bit0 = Converter.getBit(flags, 0);
        flags812Bit1 = Converter.getBit(flags, 1);
    }

    /**
     * Decodes all eight bits of 803, shared between the CAN and block settings.
     */
    public void setFlags803(byte flags) {
        flags803 = flags;
        flags803Bit0 = Converter.getBit(flags, 0);
        flags803Bit1 = Converter.getBit(flags, 1);
        flags803Bit2 = Converter.getBit(flags, 2);
        flags803Bit3 = Converter.getBit(flags, 3);
        flags803Bit4 = Converter.getBit(flags, 4);
        flags803Bit5 = Converter.getBit(flags, 5);
        flags803Bit6 = Converter.getBit(flags, 6);
        flags803Bit7 = Converter.getBit(flags, 7);
    }

    /**
     * Decodes bits 0, 1, 2 and 4; bits 3, 5 and 6 are read directly from the cached byte and need
     * no boolean.
     */
    public void setFlags754(byte flags) {
        flags754 = flags;
        flags754Bit0 = Converter.getBit(flags, 0);
        flags754Bit1 = Converter.getBit(flags, 1);
        flags754Bit2 = Converter.getBit(flags, 2);
        flags754Bit4 = Converter.getBit(flags, 4);
    }

    public void setValue829(byte value) {
        value829 = value;
        data[offset829] = value;
    }

    public void setValue817(byte value) {
        value817 = value;
        data[offset817] = value;
    }

    public void setValue827(byte value) {
        value827 = value;
        data[offset827] = value;
    }

    public byte[] getBlock1152() {
        return block1152;
    }

    public void setValue828(byte value) {
        value828 = value;
        data[offset828] = value;
    }

    public void setValue804(byte value) {
        value804 = value;
        data[offset804] = value;
    }

    public void setValue792(byte value) {
        value792 = value;
        data[offset792] = value;
    }

    /**
     * Decodes all eight bits of 818, the code and anti-hijack register.
     */
    public void setFlags818(byte flags) {
        flags818 = flags;
        flags818Bit0 = Converter.getBit(flags, 0);
        flags818Bit1 = Converter.getBit(flags, 1);
        flags818Bit2 = Converter.getBit(flags, 2);
        flags818Bit3 = Converter.getBit(flags, 3);
        flags818Bit4 = Converter.getBit(flags, 4);
        flags818Bit5 = Converter.getBit(flags, 5);
        flags818Bit6 = Converter.getBit(flags, 6);
        flags818Bit7 = Converter.getBit(flags, 7);
    }

    public void setValue1136(byte value) {
        value1136 = value;
        data[offset1136] = value;
    }

    /**
     * Decodes bits 0 and 1 of the GPRS register 1140.
     */
    public void setFlags1140(byte flags) {
        flags1140 = flags;
        flags1140Bit0 = Converter.getBit(flags, 0);
        flags1140Bit1 = Converter.getBit(flags, 1);
    }

    public byte[] getBlock1184() {
        return block1184;
    }

    public byte[] getBlock1360() {
        return block1360;
    }

    public void setValue1376(byte value) {
        value1376 = value;
        data[offset1376] = value;
    }

    public byte getValue781() {
        return value781;
    }

    public byte[] getBlock1024() {
        return block1024;
    }

    public byte getValue821() {
        return value821;
    }

    public byte getValue780() {
        return value780;
    }

    /**
     * Backs setShockSensorEnabledWithAutostart and setShockSensorWithAutostart, bit 1 of 349.
     */
    public void setFlags349Bit1(boolean flag) {
        flags349Bit1 = flag;
        flags349 = (byte) Converter.setBit(flags349, 1, flag);
        data[offset349] = flags349;
    }

    public byte getValue757() {
        return value757;
    }

    /**
     * Backs setAdditionalCmdLockingAfterClosingSecurity, bit 5 of register 342.
     */
    public void setFlags342Bit5(boolean flag) {
        flags342Bit5 = flag;
        flags342 = (byte) Converter.setBit(flags342, 5, flag);
        data[offset342] = flags342;
    }

    public void setValue779(byte value) {
        value779 = value;
        data[offset779] = value;
    }

    public byte getValue814() {
        return value814;
    }

    public void setValue789(byte value) {
        value789 = value;
        data[offset789] = value;
    }

    public byte getValue831() {
        return value831;
    }

    public void setValue790(byte value) {
        value790 = value;
        data[offset790] = value;
    }

    public boolean isFlags754Bit2() {
        return flags754Bit2;
    }

    /**
     * Byte 824 backs the time zone; its getters widen it to a signed int.
     */
    public void setValue824(byte value) {
        value824 = value;
        data[offset824] = value;
    }

    public boolean isFlags785Bit6() {
        return flags785Bit6;
    }

    public byte getValue804() {
        return value804;
    }

    public boolean isFlags778Bit6() {
        return flags778Bit6;
    }

    public void setValue748(byte value) {
        value748 = value;
        data[offset748] = value;
    }

    public boolean isFlags785Bit5() {
        return flags785Bit5;
    }

    public void setValue794(byte value) {
        value794 = value;
        data[offset794] = value;
    }

    public void setValue819(byte value) {
        value819 = value;
        data[offset819] = value;
    }

    /**
     * Caches the three input type bytes without writing data, unlike setValue32, setValue33 and
     * setValue34, which write each byte through.
     */
    public void setValues32To34(byte first, byte second, byte third) {
        value32 = first;
        value33 = second;
        value34 = third;
    }

    /**
     * Keeps the list reference; nothing is copied into data here, and the list's size bounds the
     * indexes writeChannelBlock accepts.
     */
    public void setChannelBlocks(List<ChannelBlock> channelBlocks) {
        this.channelBlocks = channelBlocks;
    }

    public void setFlags1142(byte flags) {
        flags1142 = flags;
        flags1142Bit0 = Converter.getBit(flags, 0);
        flags1142Bit1 = Converter.getBit(flags, 1);
    }

    public void setValue813(byte value) {
        value813 = value;
        data[offset813] = value;
    }

    /**
     * Decodes bits 0 to 5 of 1382; bits 6 and 7 stay only in the cached byte.
     */
    public void setFlags1382(byte flags) {
        flags1382 = flags;
        flags1382Bit0 = Converter.getBit(flags, 0);
        flags1382Bit1 = Converter.getBit(flags, 1);
        flags1382Bit2 = Converter.getBit(flags, 2);
        flags1382Bit3 = Converter.getBit(flags, 3);
        flags1382Bit4 = Converter.getBit(flags, 4);
        flags1382Bit5 = Converter.getBit(flags, 5);
    }

    /**
     * Decodes bits 0 to 5 of 1383; bits 6 and 7 stay only in the cached byte.
     */
    public void setFlags1383(byte flags) {
        flags1383 = flags;
        flags1383Bit0 = Converter.getBit(flags, 0);
        flags1383Bit1 = Converter.getBit(flags, 1);
        flags1383Bit2 = Converter.getBit(flags, 2);
        flags1383Bit3 = Converter.getBit(flags, 3);
        flags1383Bit4 = Converter.getBit(flags, 4);
        flags1383Bit5 = Converter.getBit(flags, 5);
    }

    /**
     * Byte 1384 backs getSelectedSim, which widens it to a signed int.
     */
    public void setValue1384(byte value) {
        value1384 = value;
        data[offset1384] = value;
    }

    public void setValue832(byte value) {
        value832 = value;
        data[offset832] = value;
    }

    public void setValue822(byte value) {
        value822 = value;
        data[offset822] = value;
    }

    /**
     * Byte 788 backs getAddSensorWarningLevel, returned as an int.
     */
    public void setValue788(byte value) {
        value788 = value;
        data[offset788] = value;
    }

    public void setValue793(byte value) {
        value793 = value;
        data[offset793] = value;
    }

    public void setValue823(byte value) {
        value823 = value;
        data[offset823] = value;
    }

    public byte getValue792() {
        return value792;
    }

    public byte[] getBlock1200() {
        return block1200;
    }

    public byte[] getBlock1040() {
        return block1040;
    }

    public byte[] getBlock1536() {
        return block1536;
    }

    public byte getValue1136() {
        return value1136;
    }

    public byte[] getBlock1088() {
        return block1088;
    }

    public byte[] getBlock1584() {
        return block1584;
    }

    public byte[] getBlock1112() {
        return block1112;
    }

    public byte[] getBlock1608() {
        return block1608;
    }

    public byte getValue813() {
        return value813;
    }

    public byte getValue1384() {
        return value1384;
    }

    public byte getValue1376() {
        return value1376;
    }

    public byte[] getBlock1377() {
        return block1377;
    }

    // Copies the encoded channel block into its slot of the table
    public void writeChannelBlock(int index) {
        List<ChannelBlock> list = channelBlocks;
        // Without a list there is nothing to copy, and the call returns without touching data.
        if (list == null) {
            return;
        }
        // Index 3 lands at 356 + 39 * 3 = 473. The copy length is the block's own data length, so
        // a block longer than 39 bytes runs into the next slot, and an index outside the list
        // makes List.get throw.
        System.arraycopy(list.get(index).getData(), 0, data, offset356 + channelBlockSize * index, channelBlocks.get(index).getData().length);
    }

    /**
     * Backs setHideCallIndicationOnKeychain, bit 5 of register 1382.
     */
    public void setFlags1382Bit5(boolean flag) {
        flags1382Bit5 = flag;
        flags1382 = (byte) Converter.setBit(flags1382, 5, flag);
        data[offset1382] = flags1382;
    }

    public byte[] getBlock1632() {
        return block1632;
    }

    public byte getValue784() {
        return value784;
    }

    public byte getValue829() {
        return value829;
    }

    public byte getValue817() {
        return value817;
    }

    public byte getValue827() {
        return value827;
    }

    public byte getValue828() {
        return value828;
    }

    public byte[] getBlock1408() {
        return block1408;
    }

    /**
     * Returns the cached int, not a value read back from data; after setValue1432(70000) it
     * returns 70000 while the table holds 4464.
     */
    public int getValue1432() {
        return value1432;
    }

    /**
     * Backs setMainSlaveFlagOne; isSlaveConfigured reads the same bit 2 of 754.
     */
    public void setFlags754Bit2(boolean flag) {
        flags754Bit2 = flag;
        flags754 = (byte) Converter.setBit(flags754, 2, flag);
        data[offset754] = flags754;
    }

    public byte[] getBlock1168() {
        return block1168;
    }

    // Each day takes 4 bytes starting at offset996
    public void setSettingDay(SettingDay day, int index) {
        List<SettingDay> list = settingDays;
        // A null day list or a null data array makes the whole call a no-op, leaving both
        // unchanged.
        if (list != null && data != null) {
            // List.set throws IndexOutOfBoundsException for an index outside the list before data
            // is touched; because the set comes first, a copy that then throws leaves the list
            // already changed.
            list.set(index, day);
            byte[] bytes = day.getData();
            // Index 6 lands at 996 + 24 = 1020 and, for a 4-byte entry, ends at 1023, the last
            // byte before MIN_SIZE.
            System.arraycopy(bytes, 0, data, offset996 + index * 4, bytes.length);
        }
    }

    /**
     * Backs setCanComfort, bit 4 of register 778.
     */
    public void setFlags778Bit4(boolean flag) {
        flags778Bit4 = flag;
        flags778 = (byte) Converter.setBit(flags778, 4, flag);
        data[offset778] = flags778;
    }

    /**
     * Layout names used by SettingTableConverter. SETTING_SLOT_n are the single-byte registers in
     * offset order, SETTING_ARRAY_n the multi-byte regions; each names an offset field above.
     */
    public static int SETTING_SLOT_0 = offset32;
    /**
     * These slot constants copy their offset fields at class initialisation; a later change to an
     * offset field does not reach them.
     */
    public static int SETTING_SLOT_1 = offset33;
    public static int SETTING_SLOT_2 = offset34;
    /**
     * Slots 3 to 11 cover 340 to 349 in order, with slot 10 the only one not taken from an offset
     * field.
     */
    public static int SETTING_SLOT_3 = offset340;
    public static int SETTING_SLOT_4 = offset341;
    public static int SETTING_SLOT_5 = offset342;
    public static int SETTING_SLOT_6 = offset343;
    public static int SETTING_SLOT_7 = offset344;
    public static int SETTING_SLOT_8 = offset345;
    public static int SETTING_SLOT_9 = offset346;
    // chosen: the register of setExtraFlags has no offset field; 347 is the free byte among 342-349
    public static int SETTING_SLOT_10 = 347;
    public static int SETTING_SLOT_11 = offset349;
    /**
     * Slots 12 to 23 cover the single bytes 746 to 757; 758 to 777 hold no slot.
     */
    public static int SETTING_SLOT_12 = offset746;
    public static int SETTING_SLOT_13 = offset747;
    public static int SETTING_SLOT_14 = offset748;
    public static int SETTING_SLOT_15 = offset749;
    public static int SETTING_SLOT_16 = offset750;
    public static int SETTING_SLOT_17 = offset751;
    public static int SETTING_SLOT_18 = offset752;
    public static int SETTING_SLOT_19 = offset753;
    public static int SETTING_SLOT_20 = offset754;
    public static int SETTING_SLOT_21 = offset755;
    public static int SETTING_SLOT_22 = offset756;
    public static int SETTING_SLOT_23 = offset757;
    /**
     * Slots 24 to 31 cover 778 to 785, registers 778 and 785 with the plain bytes between them.
     */
    public static int SETTING_SLOT_24 = offset778;
    public static int SETTING_SLOT_25 = offset779;
    public static int SETTING_SLOT_26 = offset780;
    public static int SETTING_SLOT_27 = offset781;
    public static int SETTING_SLOT_28 = offset782;
    public static int SETTING_SLOT_29 = offset783;
    public static int SETTING_SLOT_30 = offset784;
    public static int SETTING_SLOT_31 = offset785;
    /**
     * Slots 32 to 44 cover 788 to 804, skipping 786, 787, 795 to 797 and 802.
     */
    public static int SETTING_SLOT_32 = offset788;
    public static int SETTING_SLOT_33 = offset789;
    public static int SETTING_SLOT_34 = offset790;
    public static int SETTING_SLOT_35 = offset791;
    public static int SETTING_SLOT_36 = offset792;
    public static int SETTING_SLOT_37 = offset793;
    public static int SETTING_SLOT_38 = offset794;
    public static int SETTING_SLOT_39 = offset798;
    public static int SETTING_SLOT_40 = offset799;
    public static int SETTING_SLOT_41 = offset800;
    public static int SETTING_SLOT_42 = offset801;
    public static int SETTING_SLOT_43 = offset803;
    public static int SETTING_SLOT_44 = offset804;
    /**
     * Slots 45 to 63 cover 812 to 832, skipping 820 and 826.
     */
    public static int SETTING_SLOT_45 = offset812;
    public static int SETTING_SLOT_46 = offset813;
    public static int SETTING_SLOT_47 = offset814;
    public static int SETTING_SLOT_48 = offset815;
    public static int SETTING_SLOT_49 = offset816;
    public static int SETTING_SLOT_50 = offset817;
    public static int SETTING_SLOT_51 = offset818;
    public static int SETTING_SLOT_52 = offset819;
    public static int SETTING_SLOT_53 = offset821;
    public static int SETTING_SLOT_54 = offset822;
    public static int SETTING_SLOT_55 = offset823;
    public static int SETTING_SLOT_56 = offset824;
    public static int SETTING_SLOT_57 = offset825;
    public static int SETTING_SLOT_58 = offset827;
    public static int SETTING_SLOT_59 = offset828;
    public static int SETTING_SLOT_60 = offset829;
    public static int SETTING_SLOT_61 = offset830;
    public static int SETTING_SLOT_62 = offset831;
    public static int SETTING_SLOT_63 = offset832;
    /**
     * Slots 64 to 67 are the GPRS byte and registers 1136 to 1142, and slots 68 to 71 the GSM
     * bytes 1376 and 1382 to 1384; all lie past MIN_SIZE.
     */
    public static int SETTING_SLOT_64 = offset1136;
    public static int SETTING_SLOT_65 = offset1138;
    public static int SETTING_SLOT_66 = offset1140;
    public static int SETTING_SLOT_67 = offset1142;
    public static int SETTING_SLOT_68 = offset1376;
    public static int SETTING_SLOT_69 = offset1382;
    public static int SETTING_SLOT_70 = offset1383;
    public static int SETTING_SLOT_71 = offset1384;
    /**
     * SETTING_ARRAY_0 spans 36 to 187; its size, 152 from offset152Alt, is 38 ints.
     */
    public static int SETTING_ARRAY_0 = offset36;
    public static int SETTING_ARRAY_0_SIZE = offset152Alt;
    /**
     * SETTING_ARRAY_1 spans 188 to 339 with the same 152-byte size.
     */
    public static int SETTING_ARRAY_1 = offset188;
    public static int SETTING_ARRAY_1_SIZE = offset152;
    /**
     * Arrays 2 to 5 tile 1024 to 1135 without gaps: 16 + 48 + 24 + 24 = 112 bytes.
     */
    public static int SETTING_ARRAY_2 = offset1024;
    public static int SETTING_ARRAY_2_SIZE = length1024;
    public static int SETTING_ARRAY_3 = offset1040;
    public static int SETTING_ARRAY_3_SIZE = length1040;
    public static int SETTING_ARRAY_4 = offset1088;
    public static int SETTING_ARRAY_4_SIZE = length1088;
    public static int SETTING_ARRAY_5 = offset1112;
    public static int SETTING_ARRAY_5_SIZE = length1112;
    /**
     * Arrays 6 to 10 tile 1152 to 1231 in 16-byte steps.
     */
    public static int SETTING_ARRAY_6 = offset1152;
    public static int SETTING_ARRAY_6_SIZE = length1152;
    public static int SETTING_ARRAY_7 = offset1168;
    public static int SETTING_ARRAY_7_SIZE = length1168;
    public static int SETTING_ARRAY_8 = offset1184;
    public static int SETTING_ARRAY_8_SIZE = length1184;
    public static int SETTING_ARRAY_9 = offset1200;
    public static int SETTING_ARRAY_9_SIZE = length1200;
    public static int SETTING_ARRAY_10 = offset1216;
    public static int SETTING_ARRAY_10_SIZE = length1216;
    /**
     * Array 11 is 1360 to 1375 and array 12 the five bytes 1377 to 1381, each followed directly by
     * a single-byte slot.
     */
    public static int SETTING_ARRAY_11 = offset1360;
    public static int SETTING_ARRAY_11_SIZE = length1360;
    public static int SETTING_ARRAY_12 = offset1377;
    public static int SETTING_ARRAY_12_SIZE = length1377;
    /**
     * Array 13 ends at 1431, and array 14, the two-byte value, occupies 1432 and 1433.
     */
    public static int SETTING_ARRAY_13 = offset1408;
    public static int SETTING_ARRAY_13_SIZE = length1408;
    public static int SETTING_ARRAY_14 = offset1432;
    public static int SETTING_ARRAY_14_SIZE = length1432;
    /**
     * Arrays 15 to 18 tile 1536 to 1647: 48 + 24 + 24 + 16 = 112 bytes, all past EXTENDED_SIZE.
     */
    public static int SETTING_ARRAY_15 = offset1536;
    public static int SETTING_ARRAY_15_SIZE = length1536;
    public static int SETTING_ARRAY_16 = offset1584;
    public static int SETTING_ARRAY_16_SIZE = length1584;
    public static int SETTING_ARRAY_17 = offset1608;
    public static int SETTING_ARRAY_17_SIZE = length1608;
    public static int SETTING_ARRAY_18 = offset1632;
    public static int SETTING_ARRAY_18_SIZE = length1632;
    /**
     * MIN_SIZE is 1024: slots 0 to 63, both int regions, the channel slots and the day entries lie
     * below it, while slots 64 and up and arrays 2 and up lie at or past it.
     */
    public static int MIN_SIZE = offset1024Alt;
    /**
     * EXTENDED_SIZE is 1536: arrays 15 to 18 lie at or past it, every other slot and array below
     * it.
     */
    public static int EXTENDED_SIZE = offset1536Alt;
    /**
     * TIMERS_OFFSET is 996; seven 4-byte entries take 28 bytes and stop at 1023.
     */
    public static int TIMERS_OFFSET = offset996;
    public static int CHANNEL_BLOCKS_OFFSET = offset356;
    /**
     * CHANNEL_BLOCK_COUNT works out as (746 - 356) / 39 = 390 / 39 = 10 with no remainder, so slot
     * 9 ends at 745, just before slot 12 of the single bytes.
     */
    public static int CHANNEL_BLOCK_SIZE = channelBlockSize;
    // The channel slots fill the bytes from offset356 up to offset746
    public static int CHANNEL_BLOCK_COUNT = (offset746 - offset356) / channelBlockSize;

    // Maximum lengths of the text settings, as the editors take them
    public static int OWNER_NUMBER_SLOT = length1024;
    /**
     * OWNER_NUMBER_OFFSET holds 16, the same byte count as OWNER_NUMBER_SLOT, not the position
     * 1024; the other _OFFSET names below hold byte counts in the same way.
     */
    public static int OWNER_NUMBER_OFFSET = length1024;
    public static int ADDED_OWNER_NUMBER_SLOT = length1152;
    public static int ADDED_OWNER_NUMBER_OFFSET = length1152;
    public static int SEC_ADDED_OWNER_NUMBER_SLOT = length1168;
    public static int SEC_ADDED_OWNER_NUMBER_OFFSET = length1168;
    public static int SYSTEM_NUMBER_SLOT = length1184;
    public static int SYSTEM_NUMBER_OFFSET = length1184;
    public static int BALANCE_NUMBER_SLOT = length1200;
    public static int BALANCE_NUMBER_OFFSET = length1200;
    public static int FIRST_EMERGENCY_SLOT = length1216;
    public static int SEC_EMERGENCY_SLOT = length1360;
    public static int GUEST_PIN_SLOT = length1377;
    /**
     * The first access point name may take 48 bytes, its login and password 24 each.
     */
    public static int GPRS_APN_1_NAME_LENGTH = length1040;
    public static int GPRS_ACCESS_POINT_OFFSET = length1040;
    public static int GPRS_APN_1_LOGIN_LENGTH = length1088;
    public static int GPRS_LOGIN_OFFSET = length1088;
    public static int GPRS_APN_1_PASSWORD_LENGTH = length1112;
    public static int GPRS_PASSWORD_OFFSET = length1112;
    /**
     * The server address may take 24 bytes, ending at 1431 next to the port.
     */
    public static int GPRS_SERVER_ADDRESS_LENGTH = length1408;
    /**
     * The second access point uses the same 48, 24 and 24 byte limits as the first.
     */
    public static int GPRS_APN_2_NAME_LENGTH = length1536;
    public static int GPRS_APN_2_LOGIN_LENGTH = length1584;
    public static int GPRS_APN_2_PASSWORD_LENGTH = length1608;

    /**
     * Set by the master screens only; nothing in the table depends on it.
     */
    private boolean modified;

    // ---- Parse entry points of SettingTableConverter ----
    public void setSettingSlot3(byte value) { setValue340(value); }
    /**
     * Value slots such as 3 and 4 go through the value setters, so parsing writes the byte back
     * into data at the same offset, while register slots such as 5 only cache and decode.
     */
    public void setSettingSlot4(byte value) { setValue341(value); }
    /**
     * Register slots 5 to 9, 11, 18, 20, 24, 31, 35, 40, 43, 45, 51, 57, 65 to 67, 69 and 70 fill
     * the cached byte each bit setter later builds on, so each must be parsed before that
     * register's bits are edited.
     */
    public void setSettingSlot5(byte value) { setFlags342(value); }
    public void setSettingSlot6(byte value) { setFlags343(value); }
    public void setSettingSlot7(byte value) { setFlags344(value); }
    public void setSettingSlot8(byte value) { setFlags345(value); }
    public void setSettingSlot9(byte value) { setFlags346(value); }
    /**
     * Slot 10 caches extraFlags and decodes its bit 3; nothing writes it back to 347.
     */
    public void setSettingSlot10(byte value) { setExtraFlags(value); }
    public void setSettingSlot11(byte value) { setFlags349(value); }
    public void setSettingSlot12(byte value) { setValue746(value); }
    public void setSettingSlot13(byte value) { setValue747(value); }
    public void setSettingSlot14(byte value) { setValue748(value); }
    public void setSettingSlot15(byte value) { setValue749(value); }
    public void setSettingSlot16(byte value) { setValue750(value); }
    public void setSettingSlot17(byte value) { setValue751(value); }
    public void setSettingSlot18(byte value) { setFlags752(value); }
    public void setSettingSlot19(byte value) { setValue753(value); }
    public void setSettingSlot20(byte value) { setFlags754(value); }
    public void setSettingSlot21(byte value) { setValue755(value); }
    public void setSettingSlot22(byte value) { setValue756(value); }
    public void setSettingSlot23(byte value) { setValue757(value); }
    public void setSettingSlot24(byte value) { setFlags778(value); }
    public void setSettingSlot25(byte value) { setValue779(value); }
    public void setSettingSlot26(byte value) { setValue780(value); }
    public void setSettingSlot27(byte value) { setValue781(value); }
    public void setSettingSlot28(byte value) { setValue782(value); }
    public void setSettingSlot29(byte value) { setValue783(value); }
    public void setSettingSlot30(byte value) { setValue784(value); }
    public void setSettingSlot31(byte value) { setFlags785(value); }
    public void setSettingSlot32(byte value) { setValue788(value); }
    public void setSettingSlot33(byte value) { setValue789(value); }
    public void setSettingSlot34(byte value) { setValue790(value); }
    public void setSettingSlot35(byte value) { setFlags791(value); }
    public void setSettingSlot36(byte value) { setValue792(value); }
    public void setSettingSlot37(byte value) { setValue793(value); }
    public void setSettingSlot38(byte value) { setValue794(value); }
    public void setSettingSlot39(byte value) { setValue798(value); }
    public void setSettingSlot40(byte value) { setFlags799(value); }
    public void setSettingSlot41(byte value) { setValue800(value); }
    public void setSettingSlot42(byte value) { setValue801(value); }
    public void setSettingSlot43(byte value) { setFlags803(value); }
    public void setSettingSlot44(byte value) { setValue804(value); }
    public void setSettingSlot45(byte value) { setFlags812(value); }
    public void setSettingSlot46(byte value) { setValue813(value); }
    public void setSettingSlot47(byte value) { setValue814(value); }
    public void setSettingSlot48(byte value) { setValue815(value); }
    public void setSettingSlot49(byte value) { setValue816(value); }
    public void setSettingSlot50(byte value) { setValue817(value); }
    public void setSettingSlot51(byte value) { setFlags818(value); }
    public void setSettingSlot52(byte value) { setValue819(value); }
    public void setSettingSlot53(byte value) { setValue821(value); }
    public void setSettingSlot54(byte value) { setValue822(value); }
    public void setSettingSlot55(byte value) { setValue823(value); }
    public void setSettingSlot56(byte value) { setValue824(value); }
    public void setSettingSlot57(byte value) { setFlags825(value); }
    public void setSettingSlot58(byte value) { setValue827(value); }
    public void setSettingSlot59(byte value) { setValue828(value); }
    public void setSettingSlot60(byte value) { setValue829(value); }
    public void setSettingSlot61(byte value) { setValue830(value); }
    public void setSettingSlot62(byte value) { setValue831(value); }
    public void setSettingSlot63(byte value) { setValue832(value); }
    public void setSettingSlot64(byte value) { setValue1136(value); }
    public void setSettingSlot65(byte value) { setFlags1138(value); }
    public void setSettingSlot66(byte value) { setFlags1140(value); }
    public void setSettingSlot67(byte value) { setFlags1142(value); }
    public void setSettingSlot68(byte value) { setValue1376(value); }
    public void setSettingSlot69(byte value) { setFlags1382(value); }
    public void setSettingSlot70(byte value) { setFlags1383(value); }
    public void setSettingSlot71(byte value) { setValue1384(value); }
    /**
     * Slots 0 to 2 arrive together and are only cached; setInputTypeByte0 to setInputTypeByte2 are
     * the per-byte setters that write through to data.
     */
    public void setSettingSlot0To2(byte first, byte second, byte third) { setValues32To34(first, second, third); }
    /**
     * Int arrays 0 and 1 are exchanged as whole arrays; setting one replaces the cache but leaves
     * data unchanged.
     */
    public int[] getSettingArray0() { return getIntValues36(); }
    public void setSettingArray0(int[] values) { setIntValues36(values); }
    public int[] getSettingArray1() { return getIntValues188(); }
    public void setSettingArray1(int[] values) { setIntValues188(values); }
    /**
     * Text arrays are copied into data as they are parsed, so the copy length is whatever length
     * the parser passes in.
     */
    public void setSettingArray2(byte[] bytes) { setBlock1024(bytes); }
    public void setSettingArray3(byte[] bytes) { setBlock1040(bytes); }
    public void setSettingArray4(byte[] bytes) { setBlock1088(bytes); }
    public void setSettingArray5(byte[] bytes) { setBlock1112(bytes); }
    public void setSettingArray6(byte[] bytes) { setBlock1152(bytes); }
    public void setSettingArray7(byte[] bytes) { setBlock1168(bytes); }
    public void setSettingArray8(byte[] bytes) { setBlock1184(bytes); }
    public void setSettingArray9(byte[] bytes) { setBlock1200(bytes); }
    public void setSettingArray10(byte[] bytes) { setBlock1216(bytes); }
    public void setSettingArray11(byte[] bytes) { setBlock1360(bytes); }
    public void setSettingArray12(byte[] bytes) { setBlock1377(bytes); }
    public void setSettingArray13(byte[] bytes) { setBlock1408(bytes); }
    /**
     * Array 14 is the two-byte value; it is passed as an int and cut to a short by setValue1432.
     */
    public void setSettingArray14(int value) { setValue1432(value); }
    public void setSettingArray15(byte[] bytes) { setBlock1536(bytes); }
    public void setSettingArray16(byte[] bytes) { setBlock1584(bytes); }
    public void setSettingArray17(byte[] bytes) { setBlock1608(bytes); }
    public void setSettingArray18(byte[] bytes) { setBlock1632(bytes); }
    /**
     * setSlot0 to setSlot21 hand each byte to the matching slot member; setSlot2 takes the raw
     * bytes, and there is no setSlot3.
     */
    public void setSlot0(byte value) { setSlotAValue(value); }
    public void setSlot1(byte value) { setSlotBValue(value); }
    public void setSlot2(byte[] bytes) { setRawBytes(bytes); }
    public void setSlot4(byte value) { setSlot4Value(value); }
    public void setSlot5(byte value) { setSlot5Value(value); }
    public void setSlot6(byte value) { setSlot6Value(value); }
    public void setSlot7(byte value) { setSlot7Value(value); }
    public void setSlot8(byte value) { setSlot8Value(value); }
    public void setSlot9(byte value) { setSlot9Value(value); }
    public void setSlot10(byte value) { setSlot10Value(value); }
    public void setSlot11(byte value) { setSlot11Value(value); }
    public void setSlot12(byte value) { setSlot12Value(value); }
    public void setSlot13(byte value) { setSlot13Value(value); }
    public void setSlot14(byte value) { setSlot14Value(value); }
    public void setSlot15(byte value) { setSlot15Value(value); }
    public void setSlot16(byte value) { setSlot16Value(value); }
    public void setSlot17(byte value) { setSlot17Value(value); }
    public void setSlot18(byte value) { setSlot18Value(value); }
    public void setSlot19(byte value) { setSlot19Value(value); }
    public void setSlot20(byte value) { setSlot20Value(value); }
    public void setSlot21(byte value) { setSlot21Value(value); }

    // ---- Named settings fixed by the callers (layout, kind or width) ----
    public byte[] getSettingsBytes() { return getData(); }
    public void setModified(boolean modified) { this.modified = modified; }

    // Input types: the three bytes the converter reads together before the input functions
    public byte getInputTypeByte0() { return getValue32(); }
    /**
     * Writes byte 32 into data straight away, unlike the parse path through setSettingSlot0To2.
     */
    public void setInputTypeByte0(byte value) { setValue32(value); }
    public byte getInputTypeByte1() { return getValue33(); }
    public void setInputTypeByte1(byte value) { setValue33(value); }
    public byte getInputTypeByte2() { return getValue34(); }
    public void setInputTypeByte2(byte value) { setValue34(value); }

    // Input functions are the little-endian ints at offset36, output functions those at offset188
    public int[] getInputFunctions() { return getIntValues36(); }
    /**
     * Forwards to setIntValue36, so an index beyond the cached array is ignored without error.
     */
    public void setInputFunction(int value, int index) { setIntValue36(value, index); }
    public int[] getOutputFunctionValues() { return getIntValues188(); }
    public void setOutputFunctionValue(int value, int index) { setIntValue188(value, index); }
    /**
     * These five getters return the same array as getOutputFunctionValues, so a change made
     * through one is seen through all of them.
     */
    public int[] getOutputFunctions() { return getOutputFunctionValues(); }
    public int[] getOutputFunctionFlags() { return getOutputFunctionValues(); }
    public int[] getOutputFunctionSettings() { return getOutputFunctionValues(); }
    public int[] getOutputFunctionSlots() { return getOutputFunctionValues(); }
    public int[] getSwitchSettings() { return getOutputFunctionValues(); }
    /**
     * Forwards to setIntValue188, which writes the int at 188 + index * 4.
     */
    public void setOutputFunction(int value, int index) { setOutputFunctionValue(value, index); }

    // Channel blocks: an edited block is copied back into its slot of the table
    public void updateChannelBlock(int index) { writeChannelBlock(index); }
    /**
     * updateBlock, markBlockChanged and notifyBlockChanged all end in writeChannelBlock; none
     * records a pending change, each copies the block at once.
     */
    public void updateBlock(int index) { updateChannelBlock(index); }
    public void markBlockChanged(int index) { updateChannelBlock(index); }
    public void notifyBlockChanged(int index) { updateChannelBlock(index); }

    // Autostart schedule: the seven day entries at TIMERS_OFFSET
    public List<SettingDay> getScheduleDays() { return getSettingDays(); }
    /**
     * Forwards to setSettingDay, which does nothing while the day list or data is null.
     */
    public void setScheduleDay(SettingDay day, int index) { setSettingDay(day, index); }

    // Autostart: slot A is the autostart switch, the two raw bytes the start time (minutes, hours)
    public byte getAutostart() { return getSlotAValue(); }
    public void setAutostart(byte value) { setSlotAValue(value); }
    public byte getSlotAValue2() { return getAutostart(); }
    /**
     * setAutostartMode and setAutostart write the same slot A member.
     */
    public void setAutostartMode(byte value) { setAutostart(value); }
    public byte[] getEngineStartTime() { return getRawBytes(); }
    /**
     * Hands the bytes to setRawBytes, the same member setSlot2 fills during parsing.
     */
    public void setEngineStartTime(byte[] bytes) { setRawBytes(bytes); }
    // chosen: slot letters count the single-byte slots (A = 0, B = 1, C = 4 ...), so I = 10 and K = 12
    public byte getVoltageThreshold() { return getSlot10Value(); }
    /**
     * setVoltageThreshold and setAutostartVoltageThreshold both end in setSlot10Value.
     */
    public void setVoltageThreshold(byte value) { setSlot10Value(value); }
    public byte getSlotIValue() { return getVoltageThreshold(); }
    public byte getAutostartVoltageThreshold() { return getVoltageThreshold(); }
    public void setAutostartVoltageThreshold(byte value) { setVoltageThreshold(value); }
    /**
     * getBetweenStartsTime and getSlotKValue both read slot 12.
     */
    public byte getBetweenStartsTime() { return getSlot12Value(); }
    public void setBetweenStartsTime(byte value) { setSlot12Value(value); }
    public byte getSlotKValue() { return getBetweenStartsTime(); }

    // GSM and GPRS texts live past MIN_SIZE; 16-byte regions hold phone numbers, the 5-byte one the
    // guest PIN, 48 + 24 + 24 bytes an access point with its login and password. chosen: the order
    // of the numbers and which of the two access points sits in the extended part.
    public byte[] getOwnerNumber() { return getBlock1024(); }
    /**
     * Forwards to setBlock1024, so at most 16 bytes should be passed, as OWNER_NUMBER_SLOT states.
     */
    public void setOwnerNumber(byte[] bytes) { setBlock1024(bytes); }
    public byte[] getGprsApn1Name() { return getBlock1040(); }
    public void setGprsApn1Name(byte[] bytes) { setBlock1040(bytes); }
    /**
     * getGprsAccessPoint and getGprsApn1Name are two names for the 48-byte region at 1040.
     */
    public byte[] getGprsAccessPoint() { return getGprsApn1Name(); }
    public void setGprsAccessPoint(byte[] bytes) { setGprsApn1Name(bytes); }
    public byte[] getGprsApn1Login() { return getBlock1088(); }
    public void setGprsApn1Login(byte[] bytes) { setBlock1088(bytes); }
    public byte[] getGprsLogin() { return getGprsApn1Login(); }
    public void setGprsLogin(byte[] bytes) { setGprsApn1Login(bytes); }
    public byte[] getGprsApn1Password() { return getBlock1112(); }
    public void setGprsApn1Password(byte[] bytes) { setBlock1112(bytes); }
    public byte[] getGprsPassword() { return getGprsApn1Password(); }
    public void setGprsPassword(byte[] bytes) { setGprsApn1Password(bytes); }
    public byte[] getAddedOwnerNumber() { return getBlock1152(); }
    public void setAddedOwnerNumber(byte[] bytes) { setBlock1152(bytes); }
    public byte[] getSecAddedOwnerNumber() { return getBlock1168(); }
    public void setSecAddedOwnerNumber(byte[] bytes) { setBlock1168(bytes); }
    public byte[] getSystemNumber() { return getBlock1184(); }
    public void setSystemNumber(byte[] bytes) { setBlock1184(bytes); }
    public byte[] getBalanceSim1Number() { return getBlock1200(); }
    public void setBalanceSim1Number(byte[] bytes) { setBlock1200(bytes); }
    public byte[] getBalanceNumber() { return getBalanceSim1Number(); }
    public void setBalanceNumber(byte[] bytes) { setBalanceSim1Number(bytes); }
    public byte[] getFirstEmergencyNumber() { return getBlock1216(); }
    public void setFirstEmergencyNumber(byte[] bytes) { setBlock1216(bytes); }
    public byte[] getSecEmergencyNumber() { return getBlock1360(); }
    public void setSecEmergencyNumber(byte[] bytes) { setBlock1360(bytes); }
    public byte[] getGuestPin() { return getBlock1377(); }
    public void setGuestPin(byte[] bytes) { setBlock1377(bytes); }
    /**
     * The server address is the 24-byte region at 1408, next to the two-byte port.
     */
    public byte[] getGprsServerAddress() { return getBlock1408(); }
    public void setGprsServerAddress(byte[] bytes) { setBlock1408(bytes); }
    // The port is the only two-byte number of the table
    public int getGprsServerPort() { return getValue1432(); }
    /**
     * The port goes through setValue1432, so values above 65535 keep only their low 16 bits in
     * data.
     */
    public void setGprsServerPort(int value) { setValue1432(value); }
    /**
     * The second access point fills 1536 to 1631, which exists only in tables of at least
     * EXTENDED_SIZE plus 96 bytes.
     */
    public byte[] getGprsApn2Name() { return getBlock1536(); }
    public void setGprsApn2Name(byte[] bytes) { setBlock1536(bytes); }
    public byte[] getGprsApn2Login() { return getBlock1584(); }
    public void setGprsApn2Login(byte[] bytes) { setBlock1584(bytes); }
    public byte[] getGprsApn2Password() { return getBlock1608(); }
    public void setGprsApn2Password(byte[] bytes) { setBlock1608(bytes); }
    // Only the extended table of the two-SIM units holds the second balance number
    public byte[] getBalanceSim2Number() { return getBlock1632(); }
    public void setBalanceSim2Number(byte[] bytes) { setBlock1632(bytes); }

    /*
     * Named settings of the screens. A member marked "chosen" is one whose offset the callers do
     * not fix: it takes a free numbered member of the right kind (bit, byte) in the region its
     * group uses, and no other name uses that member.
     */
    // ---- Main settings: general, auto arm, central lock, DMS, door ends, radio relay, RF module, sensors, temperature sensors, turn indicators, master main ----
    public boolean isSirenDisabled() { return isFlags342Bit0(); }  // chosen
    /**
     * setSirenDisabled and setSirenConstant both rewrite the whole byte at 342, so toggling one
     * keeps the other only if flags342 already holds the parsed register.
     */
    public void setSirenDisabled(boolean value) { setFlags342Bit0(value); }
    public boolean isSirenConstant() { return isFlags342Bit1(); }  // chosen
    public void setSirenConstant(boolean value) { setFlags342Bit1(value); }
    public byte getSirenSoundDuration() { return getValue340(); }  // chosen
    public void setSirenSoundDuration(byte value) { setValue340(value); }
    /**
     * getSirenTimeWith returns int but byte 341 is signed, so a stored (byte) 200 comes back as
     * -56.
     */
    public int getSirenTimeWith() { return getValue341(); }  // chosen
    public void setSirenTimeWith(byte value) { setValue341(value); }
    /**
     * getSirenTimeFrom and getHoodLockAlgorithm widen bytes 746 and 747 the same way.
     */
    public int getSirenTimeFrom() { return getValue746(); }  // chosen
    public void setSirenTimeFrom(byte value) { setValue746(value); }
    public int getHoodLockAlgorithm() { return getValue747(); }  // chosen
    public void setHoodLockAlgorithm(byte value) { setValue747(value); }
    /**
     * Bits 2, 3, 4, 5 and 7 of register 342 hold the auto arm and locking flags named below.
     */
    public boolean isAutoArmEnabled() { return isFlags342Bit2(); }  // chosen
    public void setAutoArmEnabled(boolean value) { setFlags342Bit2(value); }
    public boolean isCloseDoorWithAutoArmEnabled() { return isFlags342Bit3(); }  // chosen
    public void setCloseDoorWithAutoArmEnabled(boolean value) { setFlags342Bit3(value); }
    public boolean isRearmEnabled() { return isFlags342Bit4(); }  // chosen
    public void setRearmEnabled(boolean value) { setFlags342Bit4(value); }
    public boolean isAdditionalCmdLockingAfterClosingSecurity() { return isFlags342Bit5(); }  // chosen
    public void setAdditionalCmdLockingAfterClosingSecurity(boolean value) { setFlags342Bit5(value); }
    public boolean isAdditionalPulseLockingAfterClosingSecurity() { return isFlags342Bit7(); }  // chosen
    public void setAdditionalPulseLockingAfterClosingSecurity(boolean value) { setFlags342Bit7(value); }
    /**
     * Register 343 bits 0, 2, 3 and 4 are named here; bit 1 is decoded but has no name.
     */
    public boolean isCentralLockAnalogStatus() { return isFlags343Bit0(); }  // chosen
    public void setCentralLockAnalogStatus(boolean value) { setFlags343Bit0(value); }
    public boolean isCentralLockControlWithSlaveMode() { return isFlags343Bit2(); }  // chosen
    public void setCentralLockControlWithSlaveMode(boolean value) { setFlags343Bit2(value); }
    public boolean isCentralLockControlWithSlaveModeAndEnableIgnition() { return isFlags343Bit3(); }  // chosen
    public void setCentralLockControlWithSlaveModeAndEnableIgnition(boolean value) { setFlags343Bit3(value); }
    public boolean isDenyUnlockingDoorsWithOffIgnition() { return isFlags343Bit4(); }  // chosen
    public void setDenyUnlockingDoorsWithOffIgnition(boolean value) { setFlags343Bit4(value); }
    /**
     * Register 344 is the fully decoded door and DMS register: bits 0 to 6 are named here, bit 7
     * backs isDmsAcceler.
     */
    public boolean isDoorLockPulseDuration() { return isFlags344Bit0(); }  // chosen
    public void setDoorLockPulseDuration(boolean value) { setFlags344Bit0(value); }
    public boolean isDoorLockingDoublePulse() { return isFlags344Bit1(); }  // chosen
    public void setDoorLockingDoublePulse(boolean value) { setFlags344Bit1(value); }
    public boolean isDoorUnlockingDoublePulse() { return isFlags344Bit2(); }  // chosen
    public void setDoorUnlockingDoublePulse(boolean value) { setFlags344Bit2(value); }
    public boolean isLockDoorWithIgnitionOnAndUnlockingOff() { return isFlags344Bit3(); }  // chosen
    public void setLockDoorWithIgnitionOnAndUnlockingOff(boolean value) { setFlags344Bit3(value); }
    public boolean isLockDoorWithMovementAndUnlockingOff() { return isFlags344Bit4(); }  // chosen
    public void setLockDoorWithMovementAndUnlockingOff(boolean value) { setFlags344Bit4(value); }
    /**
     * isLockDoorWithMovement and its setter are a second name for bit 4 of 344; both names read
     * and write the same bit.
     */
    public boolean isLockDoorWithMovement() { return isLockDoorWithMovementAndUnlockingOff(); }
    public void setLockDoorWithMovement(boolean value) { setLockDoorWithMovementAndUnlockingOff(value); }
    public boolean isProhibitDoorUnlockingWhenDisarming() { return isFlags344Bit5(); }  // chosen
    public void setProhibitDoorUnlockingWhenDisarming(boolean value) { setFlags344Bit5(value); }
    public boolean isTrunkOpeningPulseDuration() { return isFlags344Bit6(); }  // chosen
    public void setTrunkOpeningPulseDuration(boolean value) { setFlags344Bit6(value); }
    public byte getTimeBetweenIgnitionOffAndAddCommand() { return getValue748(); }  // chosen
    public void setTimeBetweenIgnitionOffAndAddCommand(byte value) { setValue748(value); }
    public boolean isDmsAcceler() { return isFlags344Bit7(); }  // chosen
    public void setDmsAcceler(boolean value) { setFlags344Bit7(value); }
    /**
     * Bits 0 to 6 of register 345 carry the DMS, door switch and token flags from here on; bit 7
     * has no name.
     */
    public boolean isDmsEndSwitches() { return isFlags345Bit0(); }  // chosen
    public void setDmsEndSwitches(boolean value) { setFlags345Bit0(value); }
    public boolean isNotifLossConnectionWithDms() { return isFlags345Bit1(); }  // chosen
    public void setNotifLossConnectionWithDms(boolean value) { setFlags345Bit1(value); }
    public byte getDmsMoveSensor() { return getValue749(); }  // chosen
    public void setDmsMoveSensor(byte value) { setValue749(value); }
    public boolean isDoorLimitSwitchesControlWithTrunkDisabled() { return isFlags345Bit2(); }  // chosen
    public void setDoorLimitSwitchesControlWithTrunkDisabled(boolean value) { setFlags345Bit2(value); }
    public byte getCallingDoorDelay() { return getValue750(); }  // chosen
    public void setCallingDoorDelay(byte value) { setValue750(value); }
    public boolean isD030LikeToken() { return isFlags345Bit3(); }  // chosen
    public void setD030LikeToken(boolean value) { setFlags345Bit3(value); }
    public boolean isHandsFreeSound() { return isFlags345Bit4(); }  // chosen
    public void setHandsFreeSound(boolean value) { setFlags345Bit4(value); }
    public boolean isPinRequest() { return isFlags345Bit5(); }  // chosen
    public void setPinRequest(boolean value) { setFlags345Bit5(value); }
    public boolean isSecureWithOpenedDoors() { return isFlags345Bit6(); }  // chosen
    public void setSecureWithOpenedDoors(boolean value) { setFlags345Bit6(value); }
    /**
     * Register 346 bits 1 to 3 are the token flags, and bits 4 to 6 the additional sensor flags
     * below.
     */
    public boolean isTokenButtonsEnabled() { return isFlags346Bit1(); }  // chosen
    public void setTokenButtonsEnabled(boolean value) { setFlags346Bit1(value); }
    public boolean isUseMobileLikeToken() { return isFlags346Bit2(); }  // chosen
    public void setUseMobileLikeToken(boolean value) { setFlags346Bit2(value); }
    public boolean isProhibitDisableSecureWithoutToken() { return isFlags346Bit3(); }  // chosen
    public void setProhibitDisableSecureWithoutToken(boolean value) { setFlags346Bit3(value); }
    public byte getDisableSecureInHandsFree() { return getValue751(); }  // chosen
    public void setDisableSecureInHandsFree(byte value) { setValue751(value); }
    public byte getEnableSecureInHandsFree() { return getValue753(); }  // chosen
    public void setEnableSecureInHandsFree(byte value) { setValue753(value); }
    /**
     * The hysteresis and RSSI getters return int from signed bytes, so stored values above 127
     * read as negative numbers.
     */
    public int getMobileHysteresisLevel() { return getValue755(); }  // chosen
    public void setMobileHysteresisLevel(byte value) { setValue755(value); }
    public int getMobileRssiLevel() { return getValue756(); }  // chosen
    public void setMobileRssiLevel(byte value) { setValue756(value); }
    public byte getSearchTokenTime() { return getValue757(); }  // chosen
    public void setSearchTokenTime(byte value) { setValue757(value); }
    public int getTokenHysteresisLevel() { return getValue779(); }  // chosen
    public void setTokenHysteresisLevel(byte value) { setValue779(value); }
    public int getTokenRssiLevel() { return getValue780(); }  // chosen
    public void setTokenRssiLevel(byte value) { setValue780(value); }
    public byte getRfmPCoeff() { return getValue781(); }  // chosen
    public void setRfmPCoeff(byte value) { setValue781(value); }
    public byte getSlaveRfmDelay() { return getValue782(); }  // chosen
    public void setSlaveRfmDelay(byte value) { setValue782(value); }
    public boolean isAddSensorDisabledWithEngine() { return isFlags346Bit4(); }  // chosen
    public void setAddSensorDisabledWithEngine(boolean value) { setFlags346Bit4(value); }
    public boolean isAddSensorDisabledWithOpenTrunk() { return isFlags346Bit5(); }  // chosen
    public void setAddSensorDisabledWithOpenTrunk(boolean value) { setFlags346Bit5(value); }
    public boolean isAddSensorDisabledWithRadioChannel() { return isFlags346Bit6(); }  // chosen
    public void setAddSensorDisabledWithRadioChannel(boolean value) { setFlags346Bit6(value); }
    /**
     * Register 349 bits 0 to 2 back the arming, shock sensor and emergency stop flags.
     */
    public boolean isArmingWithDisabledSensors() { return isFlags349Bit0(); }  // chosen
    public void setArmingWithDisabledSensors(boolean value) { setFlags349Bit0(value); }
    public boolean isShockSensorEnabledWithAutostart() { return isFlags349Bit1(); }  // chosen
    public void setShockSensorEnabledWithAutostart(boolean value) { setFlags349Bit1(value); }
    /**
     * isShockSensorWithAutostart and its setter are a second name for bit 1 of 349.
     */
    public boolean isShockSensorWithAutostart() { return isShockSensorEnabledWithAutostart(); }
    public void setShockSensorWithAutostart(boolean value) { setShockSensorEnabledWithAutostart(value); }
    public int getAccelerometerAlgorithm() { return getValue783(); }  // chosen
    public void setAccelerometerAlgorithm(byte value) { setValue783(value); }
    public int getAddSensorAlertLevel() { return getValue784(); }  // chosen
    public void setAddSensorAlertLevel(byte value) { setValue784(value); }
    public int getAddSensorWarningLevel() { return getValue788(); }  // chosen
    public void setAddSensorWarningLevel(byte value) { setValue788(value); }
    public int getAngleSensorAlertLevel() { return getValue789(); }  // chosen
    public void setAngleSensorAlertLevel(byte value) { setValue789(value); }
    public int getMoveSensorAlertLevel() { return getValue790(); }  // chosen
    public void setMoveSensorAlertLevel(byte value) { setValue790(value); }
    public int getShockSensorAlertLevel() { return getValue792(); }  // chosen
    public void setShockSensorAlertLevel(byte value) { setValue792(value); }
    public int getShockSensorArmDelay() { return getValue793(); }  // chosen
    public void setShockSensorArmDelay(byte value) { setValue793(value); }
    public int getShockSensorWarningLevel() { return getValue794(); }  // chosen
    public void setShockSensorWarningLevel(byte value) { setValue794(value); }
    /**
     * Temperature sensor getters widen signed bytes, so a stored (byte) -10 reads as -10 and
     * (byte) 250 as -6.
     */
    public int getEngineTempSensor() { return getValue798(); }  // chosen
    public void setEngineTempSensor(byte value) { setValue798(value); }
    public int getInteriorTempSensor() { return getValue800(); }  // chosen
    public void setInteriorTempSensor(byte value) { setValue800(value); }
    public int getOutTempSensor() { return getValue801(); }  // chosen
    public void setOutTempSensor(byte value) { setValue801(value); }
    public int getTempSensorCorrection() { return getValue804(); }  // chosen
    public void setTempSensorCorrection(byte value) { setValue804(value); }
    /**
     * getEmergencyStopControlMode returns bit 2 of 349 as a boolean despite its get prefix.
     */
    public boolean getEmergencyStopControlMode() { return isFlags349Bit2(); }  // chosen
    public void setEmergencyStopControlMode(boolean value) { setFlags349Bit2(value); }
    public boolean getTurnIndicatorControlMode() { return isFlags752Bit0(); }  // chosen
    public void setTurnIndicatorControlMode(boolean value) { setFlags752Bit0(value); }
    public byte getBetweenPressMinTime() { return getValue813(); }  // chosen
    public void setBetweenPressMinTime(byte value) { setValue813(value); }
    public byte getBlinkerPressMinTime() { return getValue814(); }  // chosen
    public void setBlinkerPressMinTime(byte value) { setValue814(value); }
    public byte getLightSirenPeriod() { return getValue815(); }  // chosen
    public void setLightSirenPeriod(byte value) { setValue815(value); }
    /**
     * isFrontDoorAvailable reads bit 1 of 752 and has no named setter; setFrontDoorEnabled writes
     * bit 2, the bit isFrontDoorControlEnabled reads.
     */
    public boolean isFrontDoorAvailable() { return isFlags752Bit1(); }  // chosen
    public boolean isFrontDoorControlEnabled() { return isFlags752Bit2(); }  // chosen
    public void setFrontDoorEnabled(boolean value) { setFlags752Bit2(value); }
    /**
     * setFrontDoorLocked writes bit 0 of 754, and the three getters below read bits 1, 2 and 4 of
     * the same register.
     */
    public void setFrontDoorLocked(boolean value) { setFlags754Bit0(value); }  // chosen
    public boolean isMasterMode() { return isFlags754Bit1(); }  // chosen
    /**
     * setMainSlave writes the bit isMasterMode reads; setMainSlaveFlagOne and setMainSlaveFlagTwo
     * pair with isSlaveConfigured and isLinkEnabled in the same way.
     */
    public void setMainSlave(boolean value) { setFlags754Bit1(value); }
    public boolean isSlaveConfigured() { return isFlags754Bit2(); }  // chosen
    public void setMainSlaveFlagOne(boolean value) { setFlags754Bit2(value); }
    public boolean isLinkEnabled() { return isFlags754Bit4(); }  // chosen
    public void setMainSlaveFlagTwo(boolean value) { setFlags754Bit4(value); }

    // ---- Inputs and outputs ----
    public void setDefaultInputSwitch(boolean value) { setFlags799Bit0(value); }  // chosen
    public boolean isInRhmPolar() { return isFlags799Bit1(); }  // chosen
    public void setInRhmPolar(boolean value) { setFlags799Bit1(value); }
    public boolean isPsBleMode() { return isFlags799Bit2(); }  // chosen
    public void setPsBleMode(boolean value) { setFlags799Bit2(value); }
    public boolean isUseInp5ForFuelControl() { return isFlags799Bit6(); }  // chosen
    public void setUseInp5ForFuelControl(boolean value) { setFlags799Bit6(value); }
    /**
     * getUseDefaultDi04Logic returns byte 816 as a byte, with no widening.
     */
    public byte getUseDefaultDi04Logic() { return getValue816(); }  // chosen
    public void setUseDefaultDi04Logic(byte value) { setValue816(value); }

    // ---- Autostart: schedule, general, start/stop, turbo timer, immobiliser bypass, preheater ----
    public boolean isEveryDayStartWithSchedule() { return isSlot1Bit0(); }  // chosen
    public void setEveryDayStartWithSchedule(boolean value) { setSlot1Bit0(value); }
    /**
     * isEveryDayStart and setEveryDayStart are second names for the schedule bit just above.
     */
    public boolean isEveryDayStart() { return isEveryDayStartWithSchedule(); }
    public void setEveryDayStart(boolean value) { setEveryDayStartWithSchedule(value); }
    public boolean isStartWithVoltage() { return isSlot1Bit1(); }  // chosen
    public void setStartWithVoltage(boolean value) { setSlot1Bit1(value); }
    public boolean isStartWithTemperature() { return isSlot1Bit2(); }  // chosen
    public void setStartWithTemperature(boolean value) { setSlot1Bit2(value); }
    public boolean isStopWithTemperature() { return isSlot1Bit3(); }  // chosen
    public void setStopWithTemperature(boolean value) { setSlot1Bit3(value); }
    public boolean isPeriodStartWithSchedule() { return isSlot1Bit4(); }  // chosen
    public void setPeriodStartWithSchedule(boolean value) { setSlot1Bit4(value); }
    public boolean isPeriodicStart() { return isPeriodStartWithSchedule(); }
    public void setPeriodicStart(boolean value) { setPeriodStartWithSchedule(value); }
    public boolean isTempStartTurnOffAcc() { return isSlot1Bit5(); }  // chosen
    public void setTempStartTurnOffAcc(boolean value) { setSlot1Bit5(value); }
    /**
     * getStartEngineTemperature and getStopEngineTemperature return int from slots 13 and 14.
     */
    public int getStartEngineTemperature() { return getSlot13Value(); }  // chosen
    public void setStartEngineTemperature(byte value) { setSlot13Value(value); }
    public int getStopEngineTemperature() { return getSlot14Value(); }  // chosen
    public void setStopEngineTemperature(byte value) { setSlot14Value(value); }
    public boolean isAccumLightControl() { return isSlot1Bit6(); }  // chosen
    public void setAccumLightControl(boolean value) { setSlot1Bit6(value); }
    /**
     * Slot 8 carries eight transmission and engine stop bits, 0 to 7.
     */
    public boolean isAutomaticTransmission() { return isSlot8Bit0(); }  // chosen
    public void setAutomaticTransmission(boolean value) { setSlot8Bit0(value); }
    public boolean isDisableEngineWhenDisarming() { return isSlot8Bit1(); }  // chosen
    public void setDisableEngineWhenDisarming(boolean value) { setSlot8Bit1(value); }
    public boolean isStopEngineOnDisarm() { return isDisableEngineWhenDisarming(); }
    public void setStopEngineOnDisarm(boolean value) { setDisableEngineWhenDisarming(value); }
    public boolean isDisableEngineWhenTokenAppear() { return isSlot8Bit2(); }  // chosen
    public void setDisableEngineWhenTokenAppear(boolean value) { setSlot8Bit2(value); }
    public boolean isStopEngineOnTokenAppear() { return isDisableEngineWhenTokenAppear(); }
    public void setStopEngineOnTokenAppear(boolean value) { setDisableEngineWhenTokenAppear(value); }
    public boolean isExternalInputAsPotential() { return isSlot8Bit3(); }  // chosen
    public void setExternalInputAsPotential(boolean value) { setSlot8Bit3(value); }
    public boolean isIgnitionInGap() { return isSlot8Bit4(); }  // chosen
    public void setIgnitionInGap(boolean value) { setSlot8Bit4(value); }
    public boolean isLowFuelLevelStop() { return isSlot8Bit5(); }  // chosen
    public void setLowFuelLevelStop(boolean value) { setSlot8Bit5(value); }
    public boolean isRobotTransmission() { return isSlot8Bit6(); }  // chosen
    public void setRobotTransmission(boolean value) { setSlot8Bit6(value); }
    public boolean isSoftwareNeutral() { return isSlot8Bit7(); }  // chosen
    public void setSoftwareNeutral(boolean value) { setSlot8Bit7(value); }
    /**
     * Slot 11 bits 0 to 4 hold the neutral, tachometer, voltage and start button flags.
     */
    public boolean isSoftwareNeutralByClosingLastDoor() { return isSlot11Bit0(); }  // chosen
    public void setSoftwareNeutralByClosingLastDoor(boolean value) { setSlot11Bit0(value); }
    public boolean isTachometerEnabled() { return isSlot11Bit1(); }  // chosen
    public void setTachometerEnabled(boolean value) { setSlot11Bit1(value); }
    public boolean isVoltageControl() { return isSlot11Bit2(); }  // chosen
    public void setVoltageControl(boolean value) { setSlot11Bit2(value); }
    /**
     * Slots 4 to 7 and 9 hold start timing bytes, each read and written through its numbered slot
     * member.
     */
    public byte getAfterStartTime() { return getSlot4Value(); }  // chosen
    public void setAfterStartTime(byte value) { setSlot4Value(value); }
    public byte getIgnitionAndStartTime() { return getSlot5Value(); }  // chosen
    public void setIgnitionAndStartTime(byte value) { setSlot5Value(value); }
    public byte getMaxStarterRotationTime() { return getSlot6Value(); }  // chosen
    public void setMaxStarterRotationTime(byte value) { setSlot6Value(value); }
    public byte getMinStarterRotationTime() { return getSlot7Value(); }  // chosen
    public void setMinStarterRotationTime(byte value) { setSlot7Value(value); }
    public byte getSupportIgnitionWorkTime() { return getSlot9Value(); }  // chosen
    public void setSupportIgnitionWorkTime(byte value) { setSlot9Value(value); }
    public byte getSupportIgnitionTime() { return getSupportIgnitionWorkTime(); }
    public void setSupportIgnitionTime(byte value) { setSupportIgnitionWorkTime(value); }
    public byte getTachometerType() { return getSlot16Value(); }  // chosen
    public void setTachometerType(byte value) { setSlot16Value(value); }
    public byte getTimeBetweenEngineStopAndAccessoriesOff() { return getSlot17Value(); }  // chosen
    public void setTimeBetweenEngineStopAndAccessoriesOff(byte value) { setSlot17Value(value); }
    public boolean isAutoStartButton() { return isSlot11Bit3(); }  // chosen
    public void setAutoStartButton(boolean value) { setSlot11Bit3(value); }
    public boolean isDoubleStartPress() { return isSlot11Bit4(); }  // chosen
    public void setDoubleStartPress(boolean value) { setSlot11Bit4(value); }
    /**
     * Slot 15 bits 0 to 7 hold the start button and turbo timer flags.
     */
    public boolean isHoldBrakeDuringSecond() { return isSlot15Bit0(); }  // chosen
    public void setHoldBrakeDuringSecond(boolean value) { setSlot15Bit0(value); }
    public boolean isStartPressTime() { return isSlot15Bit1(); }  // chosen
    public void setStartPressTime(boolean value) { setSlot15Bit1(value); }
    public boolean isToyotaLaunch() { return isSlot15Bit2(); }  // chosen
    public void setToyotaLaunch(boolean value) { setSlot15Bit2(value); }
    public boolean isUseDiffStartChannel() { return isSlot15Bit3(); }  // chosen
    public void setUseDiffStartChannel(boolean value) { setSlot15Bit3(value); }
    public boolean isUseLandRoverLaunchAlg() { return isSlot15Bit4(); }  // chosen
    public void setUseLandRoverLaunchAlg(boolean value) { setSlot15Bit4(value); }
    public boolean isUseTripleStartPress() { return isSlot15Bit5(); }  // chosen
    public void setUseTripleStartPress(boolean value) { setSlot15Bit5(value); }
    public byte getBetweenDoubleStartPressTime() { return getSlot18Value(); }  // chosen
    public void setBetweenDoubleStartPressTime(byte value) { setSlot18Value(value); }
    public boolean isTurbotimerAlgorithm() { return isSlot15Bit6(); }  // chosen
    public void setTurbotimerAlgorithm(boolean value) { setSlot15Bit6(value); }
    public boolean isTurbotimerEnabled() { return isSlot15Bit7(); }  // chosen
    public void setTurbotimerEnabled(boolean value) { setSlot15Bit7(value); }
    public byte getTurbotimerWorkTime() { return getSlot21Value(); }  // chosen
    public void setTurbotimerWorkTime(byte value) { setSlot21Value(value); }
    public byte getTurboTimerTime() { return getTurbotimerWorkTime(); }
    public void setTurboTimerTime(byte value) { setTurbotimerWorkTime(value); }
    /**
     * Slot 19 bits 0 to 7 and slot 20 bits 0 and 1 cover the crawler and preheater flags.
     */
    public boolean isStallCrawler() { return isSlot19Bit0(); }  // chosen
    public void setStallCrawler(boolean value) { setSlot19Bit0(value); }
    public boolean isWorkEngineCrawler() { return isSlot19Bit1(); }  // chosen
    public void setWorkEngineCrawler(boolean value) { setSlot19Bit1(value); }
    /**
     * getOnKeyCrawlerVariant reads byte 817 directly, not a slot member, and widens it to int.
     */
    public int getOnKeyCrawlerVariant() { return getValue817(); }  // chosen
    public void setOnKeyCrawlerVariant(byte value) { setValue817(value); }
    public boolean isAutostartEnabled() { return isSlot19Bit2(); }  // chosen
    public void setAutostartEnabled(boolean value) { setSlot19Bit2(value); }
    /**
     * isWebastoAutoStart and its setter are a second name for isAutostartEnabled, slot 19 bit 2.
     */
    public boolean isWebastoAutoStart() { return isAutostartEnabled(); }
    public void setWebastoAutoStart(boolean value) { setAutostartEnabled(value); }
    public boolean isAutostartWithDelay() { return isSlot19Bit3(); }  // chosen
    public void setAutostartDelayed(boolean value) { setSlot19Bit3(value); }
    public boolean isWebastoLikePreheater() { return isSlot19Bit4(); }  // chosen
    public void setWebastoLike(boolean value) { setSlot19Bit4(value); }
    public boolean isWebastoAsPreheater() { return isWebastoLikePreheater(); }
    public void setWebastoAsPreheater(boolean value) { setWebastoLike(value); }
    public boolean isPulseControlEnabled() { return isSlot19Bit5(); }  // chosen
    public void setPulseEnabled(boolean value) { setSlot19Bit5(value); }
    public boolean isPulseType1() { return isSlot19Bit6(); }  // chosen
    public void setPulseType1(boolean value) { setSlot19Bit6(value); }
    public boolean isWebastoStatusEnabled() { return isSlot19Bit7(); }  // chosen
    public void setWebastoStatus(boolean value) { setSlot19Bit7(value); }
    public boolean isWebastoCanEnabled() { return isSlot20Bit0(); }  // chosen
    public void setWebastoCan(boolean value) { setSlot20Bit0(value); }
    public boolean isLinControlWebasto() { return isSlot20Bit1(); }  // chosen
    public void setLinControlWebasto(boolean value) { setSlot20Bit1(value); }
    /**
     * isLinControlEberspacher, isTcEnabled and isPreheaterInsteadOfAutostart use bits 3, 5 and 6
     * of 754, which are read from the cached register, not from booleans.
     */
    public boolean isLinControlEberspacher() { return isFlags754Bit3(); }  // chosen
    public void setLinControlEberspacher(boolean value) { setFlags754Bit3(value); }
    public boolean isTcEnabled() { return isFlags754Bit5(); }  // chosen
    /**
     * setImmoKeyEnabled writes bit 5 of 754, the bit isTcEnabled reads.
     */
    public void setImmoKeyEnabled(boolean value) { setFlags754Bit5(value); }
    public boolean isPreheaterInsteadOfAutostart() { return isFlags754Bit6(); }  // chosen
    public void setPreheaterInsteadOfAutostart(boolean value) { setFlags754Bit6(value); }
    /**
     * The temperature limits are signed bytes 819 and 821 widened to int; the Webasto names below
     * are second names for them.
     */
    public int getLowTemperatureLimit() { return getValue819(); }  // chosen
    public void setLowTemperatureLimit(byte value) { setValue819(value); }
    public int getWebastoStartTemperature() { return getLowTemperatureLimit(); }
    public void setWebastoStartTemperature(byte value) { setLowTemperatureLimit(value); }
    public int getHighTemperatureLimit() { return getValue821(); }  // chosen
    public void setHighTemperatureLimit(byte value) { setValue821(value); }
    public int getWebastoStopTemperature() { return getHighTemperatureLimit(); }
    public void setWebastoStopTemperature(byte value) { setHighTemperatureLimit(value); }
    /**
     * getWorkTime and getWebastoWorkTime both read byte 822 as a byte.
     */
    public byte getWorkTime() { return getValue822(); }  // chosen
    public void setWorkTime(byte value) { setValue822(value); }
    public byte getWebastoWorkTime() { return getWorkTime(); }
    public void setWebastoWorkTime(byte value) { setWorkTime(value); }
    /**
     * getBleRhmHeaterValue and setBleRhmHeater both use byte 823, the getter widening it to int.
     */
    public int getBleRhmHeaterValue() { return getValue823(); }  // chosen
    public void setBleRhmHeater(byte value) { setValue823(value); }

    // ---- GPRS ----
    public boolean isGprsEconomEnabled() { return isFlags1138Bit0(); }  // chosen
    public void setGprsEconomEnabled(boolean value) { setFlags1138Bit0(value); }
    public boolean isGprsEconomInRoamingEnabled() { return isFlags1138Bit1(); }  // chosen
    public void setGprsEconomInRoamingEnabled(boolean value) { setFlags1138Bit1(value); }
    public boolean isGprsManageEnabled() { return isFlags1138Bit2(); }  // chosen
    public void setGprsManageEnabled(boolean value) { setFlags1138Bit2(value); }
    public boolean isGprsDisarmEnabled() { return isFlags1140Bit0(); }  // chosen
    public void setGprsDisarmEnabled(boolean value) { setFlags1140Bit0(value); }
    public boolean isGprsAlarmEnabled() { return isFlags1140Bit1(); }  // chosen
    public void setGprsAlarmEnabled(boolean value) { setFlags1140Bit1(value); }
    public boolean isGprsReconnectEnabled() { return isFlags1142Bit0(); }  // chosen
    public void setGprsReconnectEnabled(boolean value) { setFlags1142Bit0(value); }
    public boolean isGprsConstConnectEnabled() { return isFlags1142Bit1(); }  // chosen
    public void setGprsConstConnectEnabled(boolean value) { setFlags1142Bit1(value); }
    /**
     * The connection period is the single byte at 1136, returned as a byte.
     */
    public byte getGprsConnectionPeriod() { return getValue1136(); }  // chosen
    public void setGprsConnectionPeriod(byte value) { setValue1136(value); }

    // ---- GSM ----
    public boolean isGsm3gIn2gEnabled() { return isFlags1382Bit0(); }  // chosen
    public void setGsm3gIn2gEnabled(boolean value) { setFlags1382Bit0(value); }
    public boolean isGsmDisarmingEnabled() { return isFlags1382Bit1(); }  // chosen
    public void setGsmDisarmingEnabled(boolean value) { setFlags1382Bit1(value); }
    public boolean isGsmEngineBlockEnabled() { return isFlags1382Bit2(); }  // chosen
    public void setGsmEngineBlockEnabled(boolean value) { setFlags1382Bit2(value); }
    public boolean isGsmManageEnabled() { return isFlags1382Bit3(); }  // chosen
    public void setGsmManageEnabled(boolean value) { setFlags1382Bit3(value); }
    public boolean isGuestPinEnabled() { return isFlags1382Bit4(); }  // chosen
    public void setGuestPinEnabled(boolean value) { setFlags1382Bit4(value); }
    public boolean isHideCallIndicationOnKeychain() { return isFlags1382Bit5(); }  // chosen
    public void setHideCallIndicationOnKeychain(boolean value) { setFlags1382Bit5(value); }
    public boolean isSalonListeningEnabled() { return isFlags1383Bit0(); }  // chosen
    public void setSalonListeningEnabled(boolean value) { setFlags1383Bit0(value); }
    public boolean isSimManualSelect() { return isFlags1383Bit1(); }  // chosen
    public void setSimManualSelect(boolean value) { setFlags1383Bit1(value); }
    public boolean isEconomGsmEnabled() { return isFlags1383Bit2(); }  // chosen
    public void setEconomGsmEnabled(boolean value) { setFlags1383Bit2(value); }
    public boolean isGsmModemEnabled() { return isFlags1383Bit3(); }  // chosen
    public void setGsmModemEnabled(boolean value) { setFlags1383Bit3(value); }
    public boolean isRoamingVoiceCallEnabled() { return isFlags1383Bit5(); }  // chosen
    public void setRoamingVoiceCallEnabled(boolean value) { setFlags1383Bit5(value); }
    /**
     * getSelectedSim widens byte 1384 to a signed int.
     */
    public int getSelectedSim() { return getValue1384(); }  // chosen
    public void setSelectedSim(byte value) { setValue1384(value); }
    /**
     * The GSM voltage threshold is the single byte at 1376, directly after the number region
     * ending at 1375.
     */
    public byte getGsmVoltageThreshold() { return getValue1376(); }  // chosen
    public void setGsmVoltageThreshold(byte value) { setValue1376(value); }

    // ---- GPS ----
    public boolean isGpsEnabled() { return isFlags825Bit1(); }  // chosen
    public void setGpsEnabled(boolean value) { setFlags825Bit1(value); }
    /**
     * getGpsTimezone widens signed byte 824, so negative zone values read back as negative ints;
     * getTimezone is a second name for it.
     */
    public int getGpsTimezone() { return getValue824(); }  // chosen
    public void setGpsTimezone(byte value) { setValue824(value); }
    public int getTimezone() { return getGpsTimezone(); }
    public void setTimezone(byte value) { setGpsTimezone(value); }

    // ---- CAN ----
    public boolean isCanAutostart() { return isFlags778Bit0(); }  // chosen
    public void setCanAutostart(boolean value) { setFlags778Bit0(value); }
    public boolean isCanBaseAlarmSystemManage() { return isFlags778Bit2(); }  // chosen
    public void setCanBaseAlarmSystemManage(boolean value) { setFlags778Bit2(value); }
    public boolean isCanCentralLockManage() { return isFlags778Bit3(); }  // chosen
    public void setCanCentralLockManage(boolean value) { setFlags778Bit3(value); }
    public boolean isCanComfort() { return isFlags778Bit4(); }  // chosen
    public void setCanComfort(boolean value) { setFlags778Bit4(value); }
    public boolean isCanCommandAfterAutostart() { return isFlags778Bit5(); }  // chosen
    public void setCanCommandAfterAutostart(boolean value) { setFlags778Bit5(value); }
    public boolean isCanCommandBeforeAutostart() { return isFlags778Bit6(); }  // chosen
    public void setCanCommandBeforeAutostart(boolean value) { setFlags778Bit6(value); }
    public boolean isCanDirectionIndicationManage() { return isFlags778Bit7(); }  // chosen
    public void setCanDirectionIndicationManage(boolean value) { setFlags778Bit7(value); }
    public boolean isCanLukeManage() { return isFlags785Bit0(); }  // chosen
    public void setCanLukeManage(boolean value) { setFlags785Bit0(value); }
    public boolean isCanMirrorManage() { return isFlags785Bit1(); }  // chosen
    public void setCanMirrorManage(boolean value) { setFlags785Bit1(value); }
    public boolean isCanTrunkManage() { return isFlags785Bit2(); }  // chosen
    public void setCanTrunkManage(boolean value) { setFlags785Bit2(value); }
    public boolean isCanTwoStepOpen() { return isFlags785Bit3(); }  // chosen
    public void setCanTwoStepOpen(boolean value) { setFlags785Bit3(value); }
    public boolean isCanAlarmingSlaveMode() { return isFlags785Bit4(); }  // chosen
    public void setCanAlarmingSlaveMode(boolean value) { setFlags785Bit4(value); }
    public boolean isCanSlaveDisarmProhibitEndDoor() { return isFlags785Bit5(); }  // chosen
    public void setCanSlaveDisarmProhibitEndDoor(boolean value) { setFlags785Bit5(value); }
    public boolean isCanTrunkSlaveMode() { return isFlags785Bit6(); }  // chosen
    public void setCanTrunkSlaveMode(boolean value) { setFlags785Bit6(value); }
    public boolean isCanUnarmingSlaveMode() { return isFlags785Bit7(); }  // chosen
    public void setCanUnarmingSlaveMode(boolean value) { setFlags785Bit7(value); }
    public boolean isCanFunc1() { return isFlags791Bit0(); }  // chosen
    public void setCanFunc1(boolean value) { setFlags791Bit0(value); }
    public boolean isCanLightPath() { return isFlags791Bit1(); }  // chosen
    public void setCanLightPath(boolean value) { setFlags791Bit1(value); }
    public boolean isCanLightSoundIndication() { return isFlags791Bit2(); }  // chosen
    public void setCanLightSoundIndication(boolean value) { setFlags791Bit2(value); }
    public boolean isCanLikeOutput() { return isFlags791Bit3(); }  // chosen
    public void setCanLikeOutput(boolean value) { setFlags791Bit3(value); }
    public boolean isCanReplacePedals() { return isFlags791Bit4(); }  // chosen
    public void setCanReplacePedals(boolean value) { setFlags791Bit4(value); }
    public boolean isUseCanBaseSirenManage() { return isFlags791Bit5(); }  // chosen
    public void setUseCanBaseSirenManage(boolean value) { setFlags791Bit5(value); }
    public boolean isCanBrake() { return isFlags791Bit6(); }  // chosen
    public void setCanBrake(boolean value) { setFlags791Bit6(value); }
    /**
     * Bits 3, 4, 5 and 7 of 799 are CAN flags; bits 0, 1, 2 and 6 of the same byte are the input
     * settings above, so both groups share one register write.
     */
    public boolean isCanCentralLock() { return isFlags799Bit3(); }  // chosen
    public void setCanCentralLock(boolean value) { setFlags799Bit3(value); }
    public boolean isCanDimensions() { return isFlags799Bit4(); }  // chosen
    public void setCanDimensions(boolean value) { setFlags799Bit4(value); }
    public boolean isCanDoors() { return isFlags799Bit5(); }  // chosen
    public void setCanDoors(boolean value) { setFlags799Bit5(value); }
    public boolean isCanDoorsSecondMode() { return isFlags799Bit7(); }  // chosen
    public void setCanDoorsSecondMode(boolean value) { setFlags799Bit7(value); }
    /**
     * Register 803 bits 0 to 5 are CAN flags, and bits 6 and 7 the block flags that follow.
     */
    public boolean isCanHandBrake() { return isFlags803Bit0(); }  // chosen
    public void setCanHandBrake(boolean value) { setFlags803Bit0(value); }
    public boolean isCanHood() { return isFlags803Bit1(); }  // chosen
    public void setCanHood(boolean value) { setFlags803Bit1(value); }
    public boolean isCanIgnition() { return isFlags803Bit2(); }  // chosen
    public void setCanIgnition(boolean value) { setFlags803Bit2(value); }
    public boolean isCanSiren() { return isFlags803Bit3(); }  // chosen
    public void setCanSiren(boolean value) { setFlags803Bit3(value); }
    public boolean isCanTrunk() { return isFlags803Bit4(); }  // chosen
    public void setCanTrunk(boolean value) { setFlags803Bit4(value); }
    public boolean isValetByCan() { return isFlags803Bit5(); }  // chosen
    public void setValetByCan(boolean value) { setFlags803Bit5(value); }

    // ---- Block: algorithm, CAN block, code immobiliser, immobiliser, relay ----
    public boolean isLockOnlyWithMove() { return isFlags803Bit6(); }  // chosen
    public void setLockOnlyWithMove(boolean value) { setFlags803Bit6(value); }
    public boolean isLockWithDisableParking() { return isFlags803Bit7(); }  // chosen
    public void setLockWithDisableParking(boolean value) { setFlags803Bit7(value); }
    /**
     * isCanBlocking is bit 0 of 812; bit 1 is decoded but not named.
     */
    public boolean isCanBlocking() { return isFlags812Bit0(); }  // chosen
    public void setCanBlocking(boolean value) { setFlags812Bit0(value); }
    /**
     * Register 818 is named in full: bits 0 to 3 are block and code settings, bits 4 to 7 the
     * anti-hijack flags.
     */
    public boolean isCanBlockingWithMoving() { return isFlags818Bit0(); }  // chosen
    public void setCanBlockingWithMoving(boolean value) { setFlags818Bit0(value); }
    public boolean isDisarmingWithCodeEntering() { return isFlags818Bit1(); }  // chosen
    public void setDisarmingWithCodeEntering(boolean value) { setFlags818Bit1(value); }
    public boolean isEnterPinWithOpenDoors() { return isFlags818Bit2(); }  // chosen
    public void setEnterPinWithOpenDoors(boolean value) { setFlags818Bit2(value); }
    public boolean isValidateBlock() { return isFlags818Bit3(); }  // chosen
    public void setValidateBlock(boolean value) { setFlags818Bit3(value); }
    public byte getImmobPinEnterDelay() { return getValue827(); }  // chosen
    public void setImmobPinEnterDelay(byte value) { setValue827(value); }
    /**
     * Each anti-hijack flag has a second, shorter name pair that forwards to the Enabled pair.
     */
    public boolean isAntiHiJack1Enabled() { return isFlags818Bit4(); }  // chosen
    public void setAntiHiJack1Enabled(boolean value) { setFlags818Bit4(value); }
    public boolean isAntiHiJack1() { return isAntiHiJack1Enabled(); }
    public void setAntiHiJack1(boolean value) { setAntiHiJack1Enabled(value); }
    public boolean isAntiHiJack2Enabled() { return isFlags818Bit5(); }  // chosen
    public void setAntiHiJack2Enabled(boolean value) { setFlags818Bit5(value); }
    public boolean isAntiHiJack2() { return isAntiHiJack2Enabled(); }
    public void setAntiHiJack2(boolean value) { setAntiHiJack2Enabled(value); }
    public boolean isAntiHiJackAlarmEnabled() { return isFlags818Bit6(); }  // chosen
    public void setAntiHiJackAlarmEnabled(boolean value) { setFlags818Bit6(value); }
    public boolean isAntiHiJackAlarm() { return isAntiHiJackAlarmEnabled(); }
    public void setAntiHiJackAlarm(boolean value) { setAntiHiJackAlarmEnabled(value); }
    public boolean isAntiHiJackLightAlarmEnabled() { return isFlags818Bit7(); }  // chosen
    public void setAntiHiJackLightAlarmEnabled(boolean value) { setFlags818Bit7(value); }
    public boolean isAntiHiJackLightAlarm() { return isAntiHiJackLightAlarmEnabled(); }
    public void setAntiHiJackLightAlarm(boolean value) { setAntiHiJackLightAlarmEnabled(value); }
    /**
     * Register 825 bits 0, 2 and 3 back the immobiliser and relay flags; bit 1 is the GPS switch.
     */
    public boolean isTokenLikeImmobEnabled() { return isFlags825Bit0(); }  // chosen
    public void setTokenLikeImmobEnabled(boolean value) { setFlags825Bit0(value); }
    public boolean isTokenLikeImmob() { return isTokenLikeImmobEnabled(); }
    public void setTokenLikeImmob(boolean value) { setTokenLikeImmobEnabled(value); }
    public boolean isNotUseMoveWithRelayBlock() { return isFlags825Bit2(); }  // chosen
    public void setNotUseMoveWithRelayBlock(boolean value) { setFlags825Bit2(value); }
    /**
     * setRelayBlockFlag has no named getter; the bit reads back through isFlags825Bit3.
     */
    public void setRelayBlockFlag(boolean value) { setFlags825Bit3(value); }  // chosen
    public byte getRelaySensitivityThreshold() { return getValue828(); }  // chosen
    public void setRelaySensitivityThreshold(byte value) { setValue828(value); }
    /**
     * getHoodPulseDuration reads byte 829, separate from the door lock pulse bit in 344.
     */
    public byte getHoodPulseDuration() { return getValue829(); }  // chosen
    public void setHoodPulseDuration(byte value) { setValue829(value); }

    // ---- Car code ----
    public byte getCarCodeFirstByte() { return getValue830(); }  // chosen
    public void setCarCodeFirstByte(byte value) { setValue830(value); }
    public byte getCodeFirstByte() { return getCarCodeFirstByte(); }
    public byte getCarCodeSecondByte() { return getValue831(); }  // chosen
    public void setCarCodeSecondByte(byte value) { setValue831(value); }
    public byte getCodeSecondByte() { return getCarCodeSecondByte(); }

    // Register bits that had no accessor yet; they read and write the cached register byte
    public boolean isFlags754Bit3() {
        // Reads bit 3 straight from the cached register, so it follows both setFlags754 and
        // setFlags754Bit3 without a boolean field.
        return Converter.getBit(flags754, 3);
    }

    /**
     * Changes only the cached register and data; with no boolean field there is nothing else to
     * keep in step.
     */
    public void setFlags754Bit3(boolean flag) {
        flags754 = (byte) Converter.setBit(flags754, 3, flag);
        data[offset754] = flags754;
    }

    public boolean isFlags754Bit5() {
        return Converter.getBit(flags754, 5);
    }

    public void setFlags754Bit5(boolean flag) {
        flags754 = (byte) Converter.setBit(flags754, 5, flag);
        data[offset754] = flags754;
    }

    public boolean isFlags754Bit6() {
        return Converter.getBit(flags754, 6);
    }

    public void setFlags754Bit6(boolean flag) {
        flags754 = (byte) Converter.setBit(flags754, 6, flag);
        data[offset754] = flags754;
    }

    /**
     * Bits 0, 1, 2 and 6 of 799 work the same way: read from flags799 and written to it, with the
     * register sent to data at once.
     */
    public boolean isFlags799Bit0() {
        return Converter.getBit(flags799, 0);
    }

    public void setFlags799Bit0(boolean flag) {
        flags799 = (byte) Converter.setBit(flags799, 0, flag);
        data[offset799] = flags799;
    }

    public boolean isFlags799Bit1() {
        return Converter.getBit(flags799, 1);
    }

    public void setFlags799Bit1(boolean flag) {
        flags799 = (byte) Converter.setBit(flags799, 1, flag);
        data[offset799] = flags799;
    }

    public boolean isFlags799Bit2() {
        return Converter.getBit(flags799, 2);
    }

    public void setFlags799Bit2(boolean flag) {
        flags799 = (byte) Converter.setBit(flags799, 2, flag);
        data[offset799] = flags799;
    }

    public boolean isFlags799Bit6() {
        return Converter.getBit(flags799, 6);
    }

    public void setFlags799Bit6(boolean flag) {
        flags799 = (byte) Converter.setBit(flags799, 6, flag);
        data[offset799] = flags799;
    }

    /**
     * isFlags825Bit1 reads the GPS bit from flags825, so it is false until setFlags825 or
     * setFlags825Bit1 has set it.
     */
    public boolean isFlags825Bit1() {
        return Converter.getBit(flags825, 1);
    }

    public void setFlags825Bit1(boolean flag) {
        flags825 = (byte) Converter.setBit(flags825, 1, flag);
        data[offset825] = flags825;
    }
}
