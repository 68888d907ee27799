/*
 * Checks two PcConverter rules used around settings tables. The CRC is standard CRC-32, and a
 * table whose given CRC does not match is rejected only when checking is requested. Block data is
 * split into numbered packets of at most 57 data bytes.
 */
package ru.melritra.pan.pandorabt.helper.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.helper.converter.table.SettingTableConverter;

@RunWith(RobolectricTestRunner.class)
public class BlockTransferTest {

    @Test
    public void tableCrcIsTheStandardCrc32AndAMismatchRejectsTheTable() {
        // 0xCBF43926 is the well-known CRC-32 check value for the ASCII string "123456789".
        assertEquals((int) 0xCBF43926L, PcConverter.crc32("123456789".getBytes(StandardCharsets.US_ASCII)));

        byte[] table = new byte[1664];
        // One non-zero byte, so the table is not all zeros.
        table[400] = 7;
        int crc = PcConverter.crc32(table);
        SettingTableConverter converter = new SettingTableConverter();
        // crc + 1 never equals crc, so the third argument alone decides the outcome: true checks
        // and gives null, false skips the check and parses.
        assertNull(converter.parseTable(table, crc + 1, true));
        assertNotNull(converter.parseTable(table, crc + 1, false));
    }

    @Test
    public void blockDataGoesOutInCountedPacketsOf57Bytes() {
        List<Message> packets = new ArrayList<>(PcConverter.splitToMessages(new byte[130]));

        // 130 bytes split as 57 + 57 + 16, so there are three packets.
        assertEquals(3, packets.size());
        for (int i = 0; i < packets.size(); i++) {
            byte[] data = packets.get(i).getData();
            // Byte 3 numbers the packets from 1, byte 7 holds the data length, and each packet is
            // 8 header bytes plus that many data bytes.
            assertEquals(i + 1, data[3]);
            assertEquals(i < 2 ? 57 : 16, data[7]);
            assertEquals(8 + data[7], data.length);
        }
    }
}
