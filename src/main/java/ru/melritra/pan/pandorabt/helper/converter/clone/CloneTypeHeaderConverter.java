/*
 * Reads a 32-byte clone header laid out as a 4-byte timestamp, a 2-byte type code, 17 bytes at
 * offset 6, single bytes at offsets 23 and 24, and 7 tail bytes at offsets 25 to 31. Each numeric
 * field is padded with zero bytes in one reused little-endian buffer, so it reads unsigned.
 */
package ru.melritra.pan.pandorabt.helper.converter.clone;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.clone.CloneTypeHeader;

public class CloneTypeHeaderConverter {
    private static int minLength = 0x20;
    private static int idOffset = 0;
    private static int idSize = 4;
    private static int codeOffset = idOffset + idSize;
    private static int codeSize = 2;
    private static int nameOffset = codeOffset + codeSize;
    private static int nameLength = 17;
    private static int typeOffset = nameOffset + nameLength;
    private static int flagOffset = typeOffset + 1;
    private static int tailOffset = flagOffset + 1;
    private static int tailLength = 7;

    public static CloneTypeHeader parseHeader(byte[] data){
        try {

            // Shorter input returns null, as does any exception thrown while reading.
            if (data.length < minLength) return null;

            CloneTypeHeader cloneTypeHeader = new CloneTypeHeader();

            ByteBuffer byteBuffer = ByteBuffer.allocate(Long.BYTES);
            byteBuffer
                    .put(Arrays.copyOfRange(data, idOffset, idOffset + idSize))
                    .put(new byte[]{0x00, 0x00})
                    .put(new byte[]{0x00, 0x00})
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip();
            cloneTypeHeader.setTimestamp(byteBuffer.getLong());
            // clear resets position and limit for the next field but keeps the little-endian order
            // set above.
            byteBuffer.clear();

            byteBuffer
                    .put(Arrays.copyOfRange(data, codeOffset, codeOffset + codeSize))
                    .put(new byte[]{0x00, 0x00})
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip();
            // Two bytes plus two zeros read as an unsigned 16-bit value: 34 12 gives 0x1234, which
            // is 4660.
            cloneTypeHeader.setTypeCode(byteBuffer.getInt());
            cloneTypeHeader.setBlockBytes(Arrays.copyOfRange(data, nameOffset, nameOffset +nameLength));

            byteBuffer.clear();
            byteBuffer
                    .put(new byte[]{data[typeOffset]})
                    .put(new byte[]{0x00, 0x00, 0x00})
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip();
            // The single byte is widened to an int without sign: 0xC8 gives 200, not -56.
            cloneTypeHeader.setLength(byteBuffer.getInt());

            byteBuffer.clear();
            byteBuffer
                    .put(new byte[]{data[flagOffset]})
                    .put(new byte[]{0x00, 0x00, 0x00})
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .flip();
            cloneTypeHeader.setBlockCount(byteBuffer.getInt());

            cloneTypeHeader.setBlockBytes(Arrays.copyOfRange(data, tailOffset, tailOffset + tailLength));

            return cloneTypeHeader;
        } catch (Exception e){
        }
        return null;
    }
}
