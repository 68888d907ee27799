/*
 * Checks SignalLogConverter.parse: the text after the time field is decoded as windows-1251 with
 * the final byte dropped, and a packet too short to hold the time gives null.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import ru.melritra.pan.pandorabt.entity.SignalLog;

public class SignalLogConverterTest {

    @Test
    public void decodesCp1251TextAfterTheTimeWithoutTheLastByte() {
        // 0xC0 is "А" in windows-1251; the closing 0x55 is the dropped last byte.
        byte[] packet = {0x07, 0x01, 0x02, 0x00, 0x00, (byte) 0xC0, 'b', 'c', 0x55};

        SignalLog log = SignalLogConverter.parse(packet);

        assertEquals("\u0410bc", log.getMessage());
    }

    @Test
    public void packetShorterThanItsTimeGivesNull() {
        assertNull(SignalLogConverter.parse(new byte[]{0x07, 0x01}));
    }
}
