/*
 * Builds prefixed frames and counter-numbered packets, reads little-endian int fields out of
 * received byte arrays, and computes CRC32 checksums. splitToMessages cuts a payload into 57-byte
 * pieces, numbers them from 1 through buildPacket and wraps each in a MessageConverter message
 * with command 0x01.
 */
package ru.melritra.pan.pandorabt.helper.converter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.helper.CRC32;
import ru.melritra.pan.pandorabt.helper.Units;

public class PcConverter {
    private static byte header;

    public static byte[] buildFrame(byte command, byte[] body){
        ByteBuffer byteBuffer = ByteBuffer.allocate(Units.cmdNeg32_1.length + body.length + 1);

        byteBuffer
                .put(Units.cmdNeg32_1)
                .put(command)
                .put(body);

        return byteBuffer.array();
    }

    public static byte[] buildPacket(int counter, byte[] data){
        byte[] cnt = Converter.intToBytes(counter, ByteOrder.LITTLE_ENDIAN);
        // Only the low eight bits of the length are kept, so 57 becomes 0x39 and 300 would become
        // 0x2C.
        byte len = (byte) data.length;

        ByteBuffer buffer = ByteBuffer.allocate(cnt.length + data.length + 4);

        buffer
                .put(Units.cmdNeg32_1)
                .put(header)
                .put(cnt)
                .put(len)
                .put(data);

        return buffer.array();
    }

    private static int indexOffset = 1;
    private static int indexSize = 4;

    /**
     * Reads bytes 1 to 4 as a little-endian int; arrays shorter than five bytes give 0, which
     * callers cannot tell from a real zero.
     */
    public static int readIndex(byte[] data){
        return (data.length >= (indexOffset + indexSize))
                ? Converter.bytesToInt(Arrays.copyOfRange(data, indexOffset, indexOffset + indexSize), ByteOrder.LITTLE_ENDIAN)
                : 0;
    }

    private static int counterOffset = 5;
    private static int counterSize = 4;

    /**
     * Bytes 5 to 8, little-endian; a nine-byte array is the shortest that yields a value rather
     * than 0.
     */
    public static int readCounter(byte[] data){
        return (data.length >= (counterOffset + counterSize))
                ? Converter.bytesToInt(Arrays.copyOfRange(data, counterOffset, counterOffset + counterSize), ByteOrder.LITTLE_ENDIAN)
                : 0;
    }

    private static int lengthOffset = 1;
    private static int lengthSize = 4;

    /**
     * Uses the same bytes 1 to 4 as readIndex, so both return the same value for any array.
     */
    public static int readLength(byte[] data){
        return (data.length >= (lengthOffset + lengthSize))
                ? Converter.bytesToInt(Arrays.copyOfRange(data, lengthOffset, lengthOffset + lengthSize), ByteOrder.LITTLE_ENDIAN)
                : 0;
    }

    private static int crcOffset = 5;
    private static int crcSize = 4;

    /**
     * Reads the same bytes 5 to 8 as readCounter.
     */
    public static int readCrc(byte[] data){
        return (data.length >= (crcOffset + crcSize))
                ? Converter.bytesToInt(Arrays.copyOfRange(data, crcOffset, crcOffset + crcSize), ByteOrder.LITTLE_ENDIAN)
                : 0;
    }

    public static int crc32(byte[] data){
        CRC32 crc32 = new CRC32();
        return (int) crc32.calculate(0xffffffff, data);
    }

    // Splits the data into chunks of 57 bytes, each wrapped into its own message
    public static Queue<Message> splitToMessages(byte[] data){
        try {
            Queue<Message> queue = new LinkedList<>();
            // The chunk count rounds up: 120 bytes give 3 chunks of 57, 57 and 6 bytes, numbered
            // 1, 2 and 3; an empty array gives an empty queue.
            double dl = (double) data.length / 57.0;
            int count = (int) Math.ceil(dl);
            for (int i = 0; i < count; i++){
                int last = count - i - 1;
                int len = (last == 0)
                        ? data.length - (i * 57)
                        : 57;
                byte[] bytes = buildPacket(i + 1, Arrays.copyOfRange(data, i * 57, (i * 57) + len));
                Message message = MessageConverter.buildMessage((byte) 0x01, bytes);
                queue.add(message);
            }
            return queue;
        } catch (Exception e){
            return null;
        }
    }

}
