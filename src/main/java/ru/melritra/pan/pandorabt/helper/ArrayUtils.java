/*
 * Shapes byte arrays for fixed-size text fields. toFixedLength and its two aliases fit data to a
 * field size, and bytesToString turns a padded field back into text through Converter.trimBytes.
 */
package ru.melritra.pan.pandorabt.helper;

import java.util.Arrays;

import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Fixed-size text fields of the setting table (phone numbers, APN names, server address): bytes
 * are cut or zero-padded to the field size on write, and the padding is dropped on read.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Cuts or zero-pads {@code data} to exactly {@code length} bytes.
     */
    public static byte[] toFixedLength(byte[] data, int length) {
        // Arrays.copyOf pads with zeros, so the bytes of "abc" become a,b,c,0,0 at length 5 and
        // a,b at length 2.
        return Arrays.copyOf(data, length);
    }

    public static byte[] fitToLength(byte[] data, int length) {
        return toFixedLength(data, length);
    }

    public static byte[] resize(byte[] data, int length) {
        return toFixedLength(data, length);
    }

    /**
     * Text of a zero-padded field, in the platform charset the setters write with.
     */
    public static String bytesToString(byte[] data) {
        return new String(Converter.trimBytes(data));
    }
}
