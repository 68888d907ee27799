/*
 * Collects the app's shared constants: two-byte command and event frames, GATT service,
 * characteristic and descriptor UUIDs, retry limits, field lengths, and lookup tables that map
 * device codes, bond states and status codes to string, style and icon resource ids. Everything is
 * static and is built once, when the class is first initialised. Several initialisers read strings
 * through Application's context at that moment, so the store link and the label lists are computed
 * once for the life of the process. The named aliases further down (TABLE_TYPE, the DTC and door
 * names) point at the same array objects as the raw cmd fields, not at copies. The only method,
 * isKnownCommandFrame, checks a received frame against some of the frame families defined here.
 */
package ru.melritra.pan.pandorabt.helper;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;

public class Units {
    /**
     * Built from the package name during class initialisation, so the first touch of any Units
     * field runs Application.getInstance().getContext(); if that chain throws, initialisation
     * fails and Units stays unusable for the rest of the process.
     */
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id="
            + Application.getInstance().getContext().getPackageName();

    /**
     * Two delays of 1000 ms each.
     */
    public static final long[] retryDelaysMs = {1000, 1000};

    /**
     * Every array here is a shared mutable object: final fixes only the reference, so writing into
     * an element changes it for every reader; copy an array before altering it. The noopCmd arrays
     * hold equal bytes but are separate objects, so == tells them apart while Arrays.equals does
     * not.
     */
    public static final byte[] noopCmdA = {0x0, 0x0};
    public static final byte[] noopCmdB = {0x0, 0x0};

    /**
     * Zero-length arrays; like the noop ones, these are three distinct objects with equal
     * contents.
     */
    public final static byte[] emptyPayloadA = {};
    public final static byte[] emptyPayloadB = {};
    public final static byte[] emptyPayloadC = {};

    public static final byte[] noopCmdC = {0x0, 0x0};
    /**
     * Each pair is {first byte, second byte}, and the second byte groups frames into families that
     * supportedCommandCodes lists and isKnownCommandFrame tests; for example cmd4_3 is {0x04,
     * 0x03}, in family 3.
     */
    public static final byte[] cmd0_1 = {0x0, 0x1};
    public static final byte[] cmd1_1 = {0x1, 0x1};
    public static final byte[] cmd2_1 = {0x2, 0x1};
    public static final byte[] cmd3_1 = {0x3, 0x1};
    public static final byte[] cmd4_1 = {0x4, 0x1};
    public static final byte[] cmd5_1 = {0x5, 0x1};
    public static final byte[] cmd6_1 = {0x6, 0x1};
    public static final byte[] cmd7_1 = {0x7, 0x1};
    public static final byte[] cmd8_1 = {0x8, 0x1};
    public static final byte[] cmd0_2 = {0x0, 0x2};
    public static final byte[] cmd1_2 = {0x1, 0x2};
    public static final byte[] cmd2_2 = {0x2, 0x2};
    public static final byte[] cmd3_2 = {0x3, 0x2};
    public static final byte[] cmd4_2 = {0x4, 0x2};
    public static final byte[] cmd5_2 = {0x5, 0x2};
    public static final byte[] cmd6_2 = {0x6, 0x2};
    public static final byte[] cmd7_2 = {0x7, 0x2};
    public static final byte[] cmd8_2 = {0x8, 0x2};
    public static final byte[] cmd0_3 = {0x0, 0x3};
    public static final byte[] cmd1_3 = {0x1, 0x3};
    public static final byte[] cmd2_3 = {0x2, 0x3};
    public static final byte[] cmd3_3 = {0x3, 0x3};
    public static final byte[] cmd4_3 = {0x4, 0x3};
    public static final byte[] cmd5_3 = {0x5, 0x3};
    public static final byte[] cmd6_3 = {0x6, 0x3};
    public static final byte[] cmd7_3 = {0x7, 0x3};
    public static final byte[] cmd8_3 = {0x8, 0x3};
    public static final byte[] cmd9_3 = {0x9, 0x3};
    public static final byte[] cmd10_3 = {0xA, 0x3};
    public static final byte[] cmd11_3 = {0xB, 0x3};
    public static final byte[] cmd12_3 = {0xC, 0x3};
    public static final byte[] cmd13_3 = {0xD, 0x3};
    public static final byte[] cmd14_3 = {0xE, 0x3};
    public static final byte[] cmd15_3 = {0xF, 0x3};
    public static final byte[] cmd16_3 = {0x10, 0x3};
    public static final byte[] cmd17_3 = {0x11, 0x3};
    public static final byte[] cmd0_4 = {0x0, 0x4};
    public static final byte[] cmd1_4 = {0x1, 0x4};
    public static final byte[] cmd2_4 = {0x2, 0x4};
    public static final byte[] cmd3_4 = {0x3, 0x4};
    public static final byte[] cmd4_4 = {0x4, 0x4};
    public static final byte[] cmd5_4 = {0x5, 0x4};
    public static final byte[] cmd6_4 = {0x6, 0x4};
    public static final byte[] cmd7_4 = {0x7, 0x4};
    public static final byte[] cmd8_4 = {0x8, 0x4};
    public static final byte[] cmd0_5 = {0x0, 0x5};
    public static final byte[] cmd1_5 = {0x1, 0x5};
    public static final byte[] cmd2_5 = {0x2, 0x5};
    public static final byte[] cmd3_5 = {0x3, 0x5};
    public static final byte[] cmd4_5 = {0x4, 0x5};
    public static final byte[] cmd5_5 = {0x5, 0x5};
    public static final byte[] cmd6_5 = {0x6, 0x5};
    public static final byte[] cmd7_5 = {0x7, 0x5};
    public static final byte[] cmd8_5 = {0x8, 0x5};
    public static final byte[] cmd1_6 = {0x1, 0x6};
    public static final byte[] cmd2_6 = {0x2, 0x6};
    public static final byte[] cmd3_6 = {0x3, 0x6};
    public static final byte[] cmd0_7 = {0x0, 0x7};
    public static final byte[] cmd1_7 = {0x1, 0x7};
    public static final byte[] cmd0_8 = {0x0, 0x8};
    public static final byte[] cmd1_8 = {0x1, 0x8};
    public static final byte[] cmd2_8 = {0x2, 0x8};
    public static final byte[] cmd3_8 = {0x3, 0x8};
    public static final byte[] cmd4_8 = {0x4, 0x8};
    public static final byte[] cmd5_8 = {0x5, 0x8};
    public static final byte[] cmd6_8 = {0x6, 0x8};
    public static final byte[] cmd7_8 = {0x7, 0x8};
    public static final byte[] cmd8_8 = {0x8, 0x8};
    public static final byte[] cmd9_8 = {0x9, 0x8};
    public static final byte[] cmd0_9 = {0x0, 0x9};
    public static final byte[] cmd0_10 = {0x0, 0xA};
    public static final byte[] cmd0_37 = {0x0, 0x25};
    public static final byte[] cmd1_11 = {0x1, 0xB};
    public static final byte[] cmd2_11 = {0x2, 0xB};
    public static final byte[] cmd3_11 = {0x3, 0xB};
    public static final byte[] cmd0_12 = {0x0, 0xC};
    public static final byte[] cmd1_12 = {0x1, 0xC};
    public static final byte[] cmd1_13 = {0x1, 0xD};
    public static final byte[] cmd2_13 = {0x2, 0xD};
    public static final byte[] cmd3_13 = {0x3, 0xD};
    public static final byte[] cmd4_13 = {0x4, 0xD};
    public static final byte[] cmd5_13 = {0x5, 0xD};
    public static final byte[] cmd0_14 = {0x0, 0xE};
    public static final byte[] cmd1_14 = {0x1, 0xE};
    public static final byte[] cmd2_14 = {0x2, 0xE};
    public static final byte[] cmd3_14 = {0x3, 0xE};
    public static final byte[] cmd4_14 = {0x4, 0xE};
    /**
     * The (byte) casts change nothing for values up to 0x7F; a cast is required only when a value
     * exceeds the signed byte range, as with 0xFA in cmdNeg6_32, which wraps to a negative byte.
     */
    public static final byte[] cmd0_15 = {0x0, (byte) 0xF};
    public static final byte[] cmd1_15 = {0x1, (byte) 0xF};
    public static final byte[] cmd2_15 = {0x2, (byte) 0xF};
    public static final byte[] cmd3_15 = {0x3, (byte) 0xF};
    public static final byte[] cmd4_15 = {0x4, (byte) 0xF};
    public static final byte[] cmd0_16 = {0x0, (byte) 0x10};
    public static final byte[] cmd0_17 = {0x0, (byte) 0x11};
    public static final byte[] cmd1_17 = {0x1, (byte) 0x11};
    public static final byte[] cmd2_17 = {0x2, (byte) 0x11};
    public static final byte[] cmd3_17 = {0x3, (byte) 0x11};
    public static final byte[] cmd4_17 = {0x4, (byte) 0x11};
    public static final byte[] cmd0_18 = {0x0, (byte) 0x12};
    public static final byte[] cmd0_19 = {0x0, (byte) 0x13};
    public static final byte[] cmd0_20 = {0x0, (byte) 0x14};
    public static final byte[] cmd1_20 = {0x1, (byte) 0x14};
    public static final byte[] cmd2_20 = {0x2, (byte) 0x14};
    public static final byte[] cmd0_29 = {0x0, (byte) 0x1D};
    public static final byte[] cmdNeg6_32 = {(byte) 0xFA, (byte) 0x20};
    public static final byte[] cmd1_32 = {0x1, (byte) 0x20};
    public static final byte[] cmd2_32 = {0x2, (byte) 0x20};
    public static final byte[] cmd3_32 = {0x3, (byte) 0x20};
    public static final byte[] cmd4_32 = {0x4, (byte) 0x20};
    public static final byte[] cmd5_32 = {0x5, (byte) 0x20};
    public static final byte[] cmd2_33 = {0x2, (byte) 0x21};
    public static final byte[] cmd3_33 = {0x3, (byte) 0x21};
    public static final byte[] cmd4_33 = {0x4, (byte) 0x21};
    public static final byte[] cmd0_35 = {0x0, (byte) 0x23};
    public static final byte[] cmd1_35 = {0x1, (byte) 0x23};
    public static final byte[] cmd2_35 = {0x2, (byte) 0x23};
    public static final byte[] cmd3_35 = {0x3, (byte) 0x23};
    public static final byte[] cmd4_35 = {0x4, (byte) 0x23};
    public static final byte[] cmd5_35 = {0x5, (byte) 0x23};
    public static final byte[] cmd0_36 = {0x0, (byte) 0x24};
    public static final byte[] cmd1_36 = {0x1, (byte) 0x24};
    public static final byte[] cmd2_36 = {0x2, (byte) 0x24};
    public static final byte[] cmd3_36 = {0x3, (byte) 0x24};
    public static final byte[] cmd4_36 = {0x4, (byte) 0x24};
    public static final byte[] cmd5_36 = {0x5, (byte) 0x24};

    /**
     * Mutable statics, not constants: any code may reassign these limits and every later reader
     * sees the new value.
     */
    public static int maxConnectRetries = 5;
    public static int maxWriteRetries = 3;

    /**
     * An anonymous ArrayList subclass whose initializer appends 24 codes in this order.
     * contains((byte) 3) autoboxes to Byte and compares by value, so it matches; contains(3) boxes
     * to Integer and never matches. Lookups scan the list linearly.
     */
    public static final ArrayList<Byte> supportedCommandCodes = new ArrayList<Byte>() {
        {
            add((byte) 0x01);
            add((byte) 0x02);
            add((byte) 0x03);
            add((byte) 0x04);
            add((byte) 0x05);
            add((byte) 0x06);
            add((byte) 0x07);
            add((byte) 0x08);
            add((byte) 0x09);
            add((byte) 0x0A);
            add((byte) 0x25);
            add((byte) 0x0C);
            add((byte) 0x0D);
            add((byte) 0x0E);
            add((byte) 0x0F);
            add((byte) 0x10);
            add((byte) 0x11);
            add((byte) 0x12);
            add((byte) 0x13);
            add((byte) 0x1D);
            add((byte) 0x20);
            add((byte) 0x21);
            add((byte) 0x23);
            add((byte) 0x24);
        }
    };

    /**
     * The strings are read from resources once, at class initialisation, in the locale active
     * then; a later language switch does not refresh them. Index 0 is blink and index 1 is rename.
     */
    public static final ArrayList<String> beaconCommandLabels = new ArrayList<String>() {
        {
            add(Application.getInstance().getContext().getString(R.string.beacon_cmd_blink));
            add(Application.getInstance().getContext().getString(R.string.beacon_cmd_rename));
        }
    };

    /**
     * The same rename string as index 1 of beaconCommandLabels, held in a one-element list of its
     * own.
     */
    public static final ArrayList<String> renameCommandLabels = new ArrayList<String>() {
        {
            add(Application.getInstance().getContext().getString(R.string.beacon_cmd_rename));
        }
    };

    public static final int[] bitShiftOrder = {
            0x7, 0x6, 0x5, 0x4
    };

    public static final byte[] maskNibbles = {
            (byte) 0x0F, (byte) 0x0F, (byte) 0x0F, (byte) 0x0F
    };

    /**
     * serviceUuidA and serviceUuidB hold the same UUID; the A and B pairs differ only in their
     * characteristic UUID.
     */
    public static final UUID serviceUuidA = UUID.fromString("00000004-cb9e-c5be-2316-6278917f8a2f");
    public static final UUID characteristicUuidA = UUID.fromString("00004001-cb9e-c5be-2316-6278917f8a2f");

    public static final UUID serviceUuidB = UUID.fromString("00000004-cb9e-c5be-2316-6278917f8a2f");
    public static final UUID characteristicUuidB = UUID.fromString("00004002-cb9e-c5be-2316-6278917f8a2f");

    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor (0x2902), which is
     * written to switch notifications or indications on for a characteristic.
     */
    public static final UUID clientConfigDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Maps status codes from the unit to message string ids. get(code) returns 0 for an unlisted
     * code, and 0 is not a valid resource id, so a caller wanting a fallback should use get(code,
     * R.string.error_unknown) or look up key 0.
     */
    public static final SparseIntArray errorMessageIds = new SparseIntArray() {
        {
            put(0, R.string.error_unknown);

            put(0x4E4A, R.string.error_missing_pin);
            put(0x4E4B, R.string.error_incorrect_pin);
            put(0x4E4C, R.string.error_beacon_not_connected);

            put(0x4E4D, R.string.error_command_in_buffer);
            put(0x4E4E, R.string.error_number_pin_attempts);
            put(0x4E4F, R.string.error_pin_format);

            put(0x4E3F, R.string.error_incorrect_par_value);
            put(0x4E40, R.string.error_incorrect_frame_length);
            // Several codes share one message: 0x4E40, 0x520D and 0x521A all map to the
            // frame-length error.
            put(0x520D, R.string.error_incorrect_frame_length);
            put(0x521A, R.string.error_incorrect_frame_length);
            put(0x5218, R.string.error_decoding);
            put(0x4E41, R.string.error_unknown_com);

            put(0x4F4D, R.string.error_file_write);
            // 0x5219, 0x5211 and 0x5209 all map to the file-format error.
            put(0x5219, R.string.error_file_format);
            put(0x5211, R.string.error_file_format);
            put(0x5209, R.string.error_file_format);
            put(0x520F, R.string.error_crc);
            put(0x5216, R.string.error_file_compatible);
        }
    };

    /**
     * HashMap.get returns null for any other language code, so unboxing that result straight into
     * an int throws NullPointerException. Indices start at 1, so 0 never appears here.
     */
    public static final Map<String, Integer> languageCodeToIndex = new HashMap<String, Integer>() {{
        put("ru", 1);
        put("en", 2);
        put("de", 3);
    }};

    /**
     * Plain mutable ints, not derived from one another: several share the value 2 and two share 6,
     * yet each can be reassigned on its own.
     */
    public static int fieldLengthSmall = 2;
    public static int fieldLengthMedium = 2;
    public static int fieldLengthShort = 2;
    public static int fieldLengthBrief = 2;
    public static int fieldLengthLarge = 4;
    public static int fieldLengthWide = 6;
    public static int fieldLengthWider = 6;
    public static int fieldLengthMax = 8;
    public static int fieldLengthLimit = 20;
    /**
     * Length of the error/status header of frames from the unit.
     */
    public static int fieldLengthHeader = 2;

    /**
     * Unlike the earlier pairs, cmd113 to cmd127 are one byte long and cmdNeg14_1_0_0 is four
     * bytes, so code comparing these frames must not assume a length of 2.
     */
    public static final byte[] cmdNeg32_1 = {(byte) 0xE0, 0x01};
    public static final byte[] cmd113 = {0x71};
    public static final byte[] cmd114 = {0x72};
    public static final byte[] cmd118 = {0x76};
    public static final byte[] cmd127 = {0x7F};
    public static final byte[] cmdNeg14_1_0_0 = {(byte) 0xF2, 0x01, 0x00, 0x00};
    /**
     * cmd1_1Alt, cmd2_1Alt, cmd4_1Alt and cmd8_1Alt equal cmd1_1, cmd2_1, cmd4_1 and cmd8_1 byte
     * for byte but are separate objects; cmd44_1Alt and cmd44_1 relate the same way.
     */
    public static final byte[] cmd1_1Alt = {0x01, 0x01};
    public static final byte[] cmd2_1Alt = {0x02, 0x01};
    public static final byte[] cmd4_1Alt = {0x04, 0x01};
    public static final byte[] cmd8_1Alt = {0x08, 0x01};
    public static final byte[] cmd16_1 = {0x10, 0x01};
    public static final byte[] cmd17_1 = {0x11, 0x01};
    public static final byte[] cmd18_1 = {0x12, 0x01};
    public static final byte[] cmd32_1 = {0x20, 0x01};
    public static final byte[] cmd64_1 = {0x40, 0x01};
    public static final byte[] cmdNeg128_1 = {(byte) 0x80, 0x01};
    public static final byte[] cmdNeg13_1 = {(byte) 0xF3, 0x01};
    public static final byte[] cmd21_1 = {0x15, 0x01};
    public static final byte[] cmd22_1 = {0x16, 0x01};
    public static final byte[] cmd23_1 = {0x17, 0x01};
    public static final byte[] cmd24_1 = {0x18, 0x01};
    public static final byte[] cmd47_1 = {0x2F, 0x01};
    public static final byte[] cmd33_1 = {0x21, 0x01};
    public static final byte[] cmd34_1 = {0x22, 0x01};
    public static final byte[] cmd35_1 = {0x23, 0x01};
    public static final byte[] cmdNeg1_1 = {(byte) 0xFF, 0x01};
    public static final byte[] cmdNeg2_1 = {(byte) 0xFE, 0x01};
    public static final byte[] cmdNeg3_1 = {(byte) 0xFD, 0x01};
    public static final byte[] cmd40_1 = {0x28, 0x01};
    public static final byte[] cmd41_1 = {0x29, 0x01};
    public static final byte[] cmd42_1 = {0x2A, 0x01};
    public static final byte[] cmd44_1 = {0x2C, 0x01};
    public static final byte[] cmd45_1 = {0x2D, 0x01};
    public static final byte[] cmd46_1 = {0x2E, 0x01};
    public static final byte[] cmd43_1 = {0x2B, 0x01};
    public static final byte[] cmd44_1Alt = {0x2C, 0x01};
    public static final byte[] cmdNeg56_0 = {(byte) 0xC8, 0x00};
    public static final byte[] cmdNeg15_1 = {(byte) 0xF1, 0x01};
    public static final byte[] noopCmdD = {0x0, 0x0};
    public static final byte[] cmdSeq10to13 = {0xA, 0xB, 0xC, 0xD};

    /**
     * Command prefix of the PC block protocol, as SettingTableConverter and the settings screens
     * use it ([E0 01] + sub-command).
     */
    public static final byte[] TABLE_TYPE = cmdNeg32_1;
    /**
     * The same array object as TABLE_TYPE, so the two names are interchangeable and == between
     * them is true.
     */
    public static final byte[] SETTINGS_COMMAND = cmdNeg32_1;

    /**
     * Diagnostic trouble codes: read the list, read it again after a fresh scan, clear it.
     */
    public static final byte[] DTC_READ = cmd44_1;
    /**
     * DTC_READ, DTC_UPDATE and DTC_CLEAR are the cmd44_1, cmd45_1 and cmd46_1 objects themselves;
     * cmd44_1Alt equals DTC_READ by content only.
     */
    public static final byte[] DTC_UPDATE = cmd45_1;
    public static final byte[] DTC_CLEAR = cmd46_1;

    /**
     * Number of tag and relay slots in the immobiliser block (0x83).
     */
    public static final int BEACON_COUNT = 5;
    /**
     * Both are compile-time constants, so Java inlines their values into the classes that read
     * them, and changing either one means recompiling those classes.
     */
    public static final int RELAY_COUNT = 3;

    /**
     * Tail of the tag "blink" frame, after the tag address and the 0x08 marker.
     */
    public static final byte[] BEACON_COMMAND_DATA = cmdNeg56_0;

    /**
     * Alarm events (family 3) of the four doors; each door has two names in the skins.
     */
    public static final byte[] DOOR_FRONT_LEFT_EVENT = cmd12_3;
    /**
     * These share the array objects of cmd12_3 to cmd15_3, whose second byte is 0x03, so
     * isKnownCommandFrame accepts every door event through its first test.
     */
    public static final byte[] DOOR_FRONT_RIGHT_EVENT = cmd13_3;
    public static final byte[] DOOR_BACK_LEFT_EVENT = cmd14_3;
    public static final byte[] DOOR_BACK_RIGHT_EVENT = cmd15_3;
    /**
     * The second set of door names points at the same arrays as the first, so the two spellings
     * compare equal with ==.
     */
    public static final byte[] FRONT_LEFT_DOOR_EVENT = DOOR_FRONT_LEFT_EVENT;
    public static final byte[] FRONT_RIGHT_DOOR_EVENT = DOOR_FRONT_RIGHT_EVENT;
    public static final byte[] REAR_LEFT_DOOR_EVENT = DOOR_BACK_LEFT_EVENT;
    public static final byte[] REAR_RIGHT_DOOR_EVENT = DOOR_BACK_RIGHT_EVENT;

    /**
     * List position is the theme index: 0 is the dark style and 1 is PandoraTheme.
     */
    public static final ArrayList<Integer> themeStyleIds = new ArrayList<Integer>() {{
        add(R.style.PandoraThemeDark);
        add(R.style.PandoraTheme);
    }};

    /**
     * Keys 0 to 3 pick the signal-strength icon. get() on any other key returns 0, so a level must
     * be clamped into 0–3 before lookup.
     */
    public static final SparseIntArray rssiIconIds = new SparseIntArray() {{
        put(0, R.mipmap.ic_rssi_0_blue);
        put(1, R.mipmap.ic_rssi_1_blue);
        put(2, R.mipmap.ic_rssi_2_blue);
        put(3, R.mipmap.ic_rssi_3_blue);
    }};

    /**
     * Codes 0 to 3 have their own labels and codes 4 to 12 all fall back to the unknown-type
     * label; get() returns 0 for a negative code or one above 12.
     */
    public static final SparseIntArray deviceTypeLabels = new SparseIntArray() {{
        put(0, R.string.text_device_type_beacon);
        put(1, R.string.text_device_type_radiorelay);
        put(2, R.string.text_device_type_base_block);
        put(3, R.string.text_device_type_car_base_block);
        put(4, R.string.text_device_type_unknown);
        put(5, R.string.text_device_type_unknown);
        put(6, R.string.text_device_type_unknown);
        put(7, R.string.text_device_type_unknown);
        put(8, R.string.text_device_type_unknown);
        put(9, R.string.text_device_type_unknown);
        put(10, R.string.text_device_type_unknown);
        put(11, R.string.text_device_type_unknown);
        put(12, R.string.text_device_type_unknown);
    }};

    public static final SparseIntArray deviceModeLabels = new SparseIntArray() {{
        put(0, R.string.text_device_mode_loading);
        put(1, R.string.text_device_mode_normal);
    }};

    /**
     * The keys are put in the order 0, 1, 3, 2, but SparseIntArray keeps its keys sorted, so
     * keyAt(i) walks 0, 1, 2, 3.
     */
    public static final SparseIntArray deviceSubtypeLabels = new SparseIntArray() {{
        put(0, R.string.text_device_type_unknown);
        put(1, R.string.text_device_type_classic);
        put(3, R.string.text_device_type_duel);
        put(2, R.string.text_device_type_low);
    }};

    public static final SparseIntArray deviceBondLabels = new SparseIntArray() {{
        put(0, R.string.text_device_bond_not_bond);
        put(1, R.string.text_device_bond_bonded);
    }};

    public static final SparseIntArray devicePairingStatusLabels = new SparseIntArray() {{
        put(0, R.string.text_device_pairing_status_non);
        put(1, R.string.text_device_pairing_status_act);
    }};

    /**
     * Keys 10, 11 and 12 match Android's BluetoothDevice.BOND_NONE, BOND_BONDING and BOND_BONDED,
     * so a platform bond state can be looked up directly; deviceBondLabels above uses 0 and 1
     * instead.
     */
    public static final SparseIntArray bondStateLabels = new SparseIntArray() {{
        put(11, R.string.text_device_bond_bonding);
        put(12, R.string.text_device_bond_bonded);
        put(10, R.string.text_device_bond_not_bond);
    }};

    /**
     * Returns true when the second byte is 0x03 or 0x20, or the whole frame equals {0x00, 0x0A} or
     * {0x03, 0x06}. The message must be non-null and at least two bytes long, because message[1]
     * is read first. For example, {0x0C, 0x03} passes on the first test. {0x01, 0x0A} fails both
     * byte tests and matches neither array, so it returns false. {0x00, 0x0A, 0x00} also fails,
     * because Arrays.equals needs equal lengths.
     */
    public static boolean isKnownCommandFrame(byte[] message) {
        // The || chain stops at the first match, so the Arrays.equals calls run only after the
        // 0x03 test has failed.
        return ((message[1] == 3) ||
                Arrays.equals(message, cmd0_10) ||
                (message[1] == 32) ||
                Arrays.equals(message, cmd3_6));
    }
}
