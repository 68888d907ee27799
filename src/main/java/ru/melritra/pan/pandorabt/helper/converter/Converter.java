package ru.melritra.pan.pandorabt.helper.converter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Byte, bit and text conversions shared by the frame, table and telemetry code. Bits are numbered
 * from 0 = least significant. Some operations are also known under a second name; those names
 * delegate to the one implementation.
 */
public final class Converter {

    private Converter() {
    }

    // ---- bits ----

    /**
     * True when bit {@code bit} of {@code value} is 1. A byte argument is sign-extended, which
     * leaves bits 0..7 unchanged.
     */
    public static boolean isBitSet(int value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    public static boolean getBit(int value, int bit) {
        return isBitSet(value, bit);
    }

    /**
     * Returns {@code value} with bit {@code bit} set to {@code on} and all other bits kept; callers
     * holding a byte cast the result back.
     */
    public static int setBit(int value, int bit, boolean on) {
        return on ? value | (1 << bit) : value & ~(1 << bit);
    }

    /**
     * Reads the listed bits as one unsigned number, the first index being the most significant:
     * bits {7, 6, 5, 4} give the upper nibble.
     */
    public static int readBits(int value, int[] bits) {
        int result = 0;
        for (int bit : bits) {
            result = (result << 1) | (isBitSet(value, bit) ? 1 : 0);
        }
        return result;
    }

    public static int applyMask(int value, int mask) {
        return value & mask;
    }

    // ---- numbers and bytes ----

    public static byte[] intToBytes(int value, ByteOrder order) {
        return ByteBuffer.allocate(Integer.BYTES).order(order).putInt(value).array();
    }

    public static byte[] shortToBytes(short value, ByteOrder order) {
        return ByteBuffer.allocate(Short.BYTES).order(order).putShort(value).array();
    }

    public static byte[] toBytes(int value, ByteOrder order) {
        return intToBytes(value, order);
    }

    public static byte[] toBytes(short value, ByteOrder order) {
        return shortToBytes(value, order);
    }

    /**
     * Reads up to 8 bytes as one unsigned number in the given order; {0x10, 0x00} little-endian
     * gives 16.
     */
    public static long bytesToNumber(byte[] bytes, ByteOrder order) {
        long result = 0;
        for (int i = 0; i < bytes.length; i++) {
            int index = order == ByteOrder.LITTLE_ENDIAN ? bytes.length - 1 - i : i;
            result = (result << 8) | (bytes[index] & 0xFF);
        }
        return result;
    }

    public static int bytesToInt(byte[] bytes, ByteOrder order) {
        return (int) bytesToNumber(bytes, order);
    }

    /**
     * Reads a byte as 0..255, so a stored -56 gives 200.
     */
    public static int byteToUnsignedInt(byte value) {
        return value & 0xFF;
    }

    public static int byteToInt(byte value) {
        return byteToUnsignedInt(value);
    }

    public static int toUnsignedInt(byte value) {
        return byteToUnsignedInt(value);
    }

    public static int toUnsigned(byte value) {
        return byteToUnsignedInt(value);
    }

    public static int toInt(byte value) {
        return byteToUnsignedInt(value);
    }

    // ---- arrays ----

    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(length);
        for (byte[] part : parts) {
            buffer.put(part);
        }
        return buffer.array();
    }

    public static byte[] merge(List<byte[]> parts) {
        return concat(parts.toArray(new byte[0][]));
    }

    /**
     * Returns a reversed copy; the argument is left unchanged.
     */
    public static byte[] reverse(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[bytes.length - 1 - i];
        }
        return result;
    }

    /**
     * Unit fields arrive low byte first, as the module addresses that the telemetry converters
     * reverse; this turns them into reading order.
     */
    public static byte[] decodeBytes(byte[] bytes) {
        return reverse(bytes);
    }

    /**
     * Drops the trailing zero bytes that pad a fixed-size text field.
     */
    public static byte[] trimBytes(byte[] bytes) {
        int end = bytes.length;
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        return Arrays.copyOf(bytes, end);
    }

    public static byte[] decode(byte[] bytes) {
        return trimBytes(bytes);
    }

    // ---- text ----

    /**
     * Upper-case hex without separators: {0x0A, 0x1F} gives "0A1F".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex, 16);
    }

    /**
     * One byte per hex group; returns null when a group is not hex.
     */
    public static byte[] hexToBytes(String[] groups) {
        try {
            byte[] result = new byte[groups.length];
            for (int i = 0; i < groups.length; i++) {
                result[i] = hexToByte(groups[i]);
            }
            return result;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Reads a hex string written by bytesToHex, two characters per byte.
     */
    public static byte[] hexToBytes(String hex) {
        return hexToBytes(hex.split("(?<=\\G.{2})"));
    }

    /**
     * Six address bytes as "AA:BB:CC:DD:EE:FF"; also the key under which names are stored.
     */
    public static String addressToString(byte[] address) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < address.length; i++) {
            if (i > 0) builder.append(':');
            builder.append(String.format("%02X", address[i]));
        }
        return builder.toString();
    }

    public static String formatAddress(byte[] address) {
        return addressToString(address);
    }

    public static byte[] stringToBytes(String value) {
        return value.getBytes();
    }

    public static String normalizeString(String value) {
        return value.trim();
    }

    // ---- protocol ----

    /**
     * Error code of a parsed frame header, 0 when there is no error. The header is already
     * reversed by MessageConverter and is read little-endian here, as the terminal shows it.
     */
    public static int readErrorCode(byte[] header) {
        return bytesToInt(header, ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Date text for the telemetry table; UTC and fixed width, so the text sorts like the date.
     */
    public static String convertDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
