/*
 * Parses a signal log packet into a SignalLog with a timestamp from bytes 1 to 4 and a cp1251 text
 * message; any failure yields null.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.SignalLog;

public class SignalLogConverter {
    private static int timeIndex = 1;
    private static int timeLength = 4;
    private static int messageIndex = 5;
    public static SignalLog parse(byte[] packet){
        try {
            SignalLog log = new SignalLog();
            byte[] nullByte = new byte[]{0x00, 0x00};
            ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
            // 4 time bytes padded with zeros to a little-endian long
            ((Buffer) buffer.put(Arrays.copyOfRange(packet, timeIndex, timeIndex + timeLength))
                    .put(nullByte).put(nullByte).order(ByteOrder.LITTLE_ENDIAN)).flip();
            // The zero bytes fill the high half, so the long is the four time bytes read as an
            // unsigned little-endian value: 0x10 0x00 0x00 0x00 gives 16.
            log.setTimestamp(buffer.getLong());

            // The message runs from byte 5 up to, but not including, the last byte. A 6-byte
            // packet gives an empty string, and a shorter one throws and ends in null.
            String message = new String(Arrays.copyOfRange(packet, messageIndex, packet.length - 1), Charset.forName("cp1251"));
            log.setMessage(message);

            return log;
        }catch (Exception e){
            return null;
        }
    }
}
