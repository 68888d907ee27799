/*
 * Pins MessageConverter's frame format in both directions. Building the 0x17 frame with two zero
 * data bytes must give an exact byte sequence ending in its two CRC bytes. Parsing a 0x97 reply
 * must give its command, data and error code, and one flipped CRC bit must make parsing return
 * null.
 */
package ru.melritra.pan.pandorabt.helper.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.pan.pandorabt.entity.Message;

@RunWith(RobolectricTestRunner.class)
public class MessageConverterTest {

    @Test
    public void buildsTheHelloFrameWithItsCrc() {
        Message hello = MessageConverter.buildMessage((byte) 0x17, new byte[]{0, 0});

        // Laid out as 02, length 02 00, command 17, data 00 00, then CRC 7C 93; getCrc returns the
        // whole frame with the CRC appended.
        assertArrayEquals(bytes(0x02, 0x02, 0x00, 0x17, 0x00, 0x00, 0x7C, 0x93), hello.getCrc());
    }

    @Test
    public void parsesAReplyAndRejectsABadCrc() {
        // Unlike the built frame, this reply has two bytes after the command, read back as error
        // code 0, then one data byte 01; 23 CC is its CRC.
        byte[] reply = bytes(0x02, 0x01, 0x00, 0x97, 0x00, 0x00, 0x01, 0x23, 0xCC);

        Message message = MessageConverter.parseMessage(reply);
        assertNotNull(message);
        assertEquals((byte) 0x97, message.getCommand());
        assertArrayEquals(new byte[]{1}, message.getData());
        assertEquals(0, Converter.readErrorCode(message.getHeader()));

        // reply[7] is the first CRC byte; flipping its low bit must make the parse fail.
        reply[7] ^= 1;
        assertNull(MessageConverter.parseMessage(reply));
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }
}
