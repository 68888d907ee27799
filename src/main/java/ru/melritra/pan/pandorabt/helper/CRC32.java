/*
 * Bitwise CRC over a byte array, one byte at a time with eight shift steps and no lookup table.
 */
package ru.melritra.pan.pandorabt.helper;

/**
 * CRC-32 (reflected polynomial 0xEDB88320, final XOR 0xFFFFFFFF) with a caller-chosen start
 * value; with start 0xFFFFFFFF it equals the common CRC-32, e.g. "123456789" gives 0xCBF43926.
 * Used for setting tables, clone blocks and firmware files.
 */
public class CRC32 {

    private static final int POLYNOMIAL = 0xEDB88320;

    /**
     * Returns the CRC as an unsigned 32-bit value; callers narrow it to int.
     */
    public long calculate(int init, byte[] data) {
        int crc = init;
        for (byte b : data) {
            // Each byte is XORed into the low eight bits. Each of the eight steps then shifts
            // right and applies the polynomial when the dropped bit was 1.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ POLYNOMIAL : crc >>> 1;
            }
        }
        // The result is the inverted register. To continue over a further chunk, pass (int)
        // ~result as the next init.
        return ~crc & 0xFFFFFFFFL;
    }

    public long compute(int init, byte[] data) {
        return calculate(init, data);
    }
}
