/*
 * Checks that SettingTable edits change only their own bytes. Each test parses a seeded random
 * table, changes some settings, takes getData, lists the offsets that differ from the original and
 * parses the result again. parseTable is given the CRC32 of exactly the bytes it parses, so a
 * failed parse shows up as null and is caught by assertNotNull. Random seeded with the size makes
 * every table the same on every run.
 */
package ru.melritra.pan.pandorabt.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import ru.melritra.pan.pandorabt.helper.converter.PcConverter;
import ru.melritra.pan.pandorabt.helper.converter.table.ChannelBlock;
import ru.melritra.pan.pandorabt.helper.converter.table.SettingTableConverter;

public class SettingTableTest {

    private static final int FULL_SIZE = 1648;

    private static byte[] randomTable(int size) {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    private static SettingTable parse(byte[] bytes) {
        SettingTable table = new SettingTableConverter().parseTable(bytes, PcConverter.crc32(bytes), true);
        assertNotNull(table);
        return table;
    }

    /**
     * Serialises the changed table, checks that only the given offsets differ from the original and
     * reads it back with the CRC of the new bytes.
     */
    private static SettingTable writeAndRead(byte[] original, SettingTable changed, Integer... offsets) {
        // Differing offsets are collected in ascending order and compared as a list, so callers
        // must pass offsets ascending and with no extras.
        byte[] written = changed.getData().clone();
        List<Integer> differing = new ArrayList<>();
        for (int i = 0; i < original.length; i++) {
            if (original[i] != written[i]) differing.add(i);
        }
        assertEquals(Arrays.asList(offsets), differing);
        return parse(written);
    }

    @Test
    public void booleanSettingChangesOnlyItsBit() {
        byte[] original = randomTable(FULL_SIZE);
        // The table parses a clone so that whatever it does with its input array, original stays
        // as read for the comparison.
        SettingTable table = parse(original.clone());
        // Negating the current value guarantees each flag really changes.
        boolean autoArm = !table.isAutoArmEnabled();
        boolean gpsEnabled = !table.isGpsEnabled();

        table.setAutoArmEnabled(autoArm);
        table.setGpsEnabled(gpsEnabled);
        SettingTable read = writeAndRead(original, table, SettingTable.offset342, SettingTable.offset825);

        assertEquals(autoArm, read.isAutoArmEnabled());
        assertEquals(gpsEnabled, read.isGpsEnabled());
    }

    @Test
    public void byteAndMultiByteSettingsChangeOnlyTheirBytes() {
        byte[] original = randomTable(FULL_SIZE);
        SettingTable table = parse(original.clone());
        byte duration = (byte) (table.getSirenSoundDuration() + 1);

        table.setSirenSoundDuration(duration);
        table.setGprsServerPort(0xABCD);
        // Port 0xABCD changes 1432 and 1433, with 0xCD at 1432, so the low byte is stored first.
        SettingTable read = writeAndRead(original, table, SettingTable.offset340, 1432, 1433);

        assertEquals(duration, read.getSirenSoundDuration());
        assertEquals(0xABCD, read.getGprsServerPort());
        assertEquals((byte) 0xCD, read.getData()[1432]);
    }

    @Test
    public void textSettingRoundTrip() {
        byte[] original = randomTable(FULL_SIZE);
        SettingTable table = parse(original.clone());
        byte[] number = Arrays.copyOf("+79001234567".getBytes(), SettingTable.OWNER_NUMBER_SLOT);
        // The slot's last byte is set to the complement of the original, so at least that byte
        // always differs; the other offsets are computed, because random bytes may already equal
        // the number's.
        number[SettingTable.OWNER_NUMBER_SLOT - 1] = (byte) ~original[1024 + SettingTable.OWNER_NUMBER_SLOT - 1];
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < number.length; i++) {
            if (number[i] != original[1024 + i]) offsets.add(1024 + i);
        }

        table.setOwnerNumber(number);
        SettingTable read = writeAndRead(original, table, offsets.toArray(new Integer[0]));

        assertArrayEquals(number, read.getOwnerNumber());
    }

    @Test
    public void channelBlockAndScheduleDayAreWrittenBack() {
        byte[] original = randomTable(FULL_SIZE);
        SettingTable table = parse(original.clone());
        ChannelBlock block = table.getChannelBlocks().get(2);
        byte mode = (byte) (block.getModeA() + 1);
        SettingDay day = table.getScheduleDays().get(3);
        byte hour = (byte) (day.getHourFirst() + 1);

        block.setModeA(mode);
        // Block 2 is edited in place and then marked, while the day is handed back by index; these
        // are the paths the test expects the edits to take into getData.
        table.markBlockChanged(2);
        day.setHourFirst(hour);
        table.setScheduleDay(day, 3);
        // modeA is byte 14 of block 2; days are 4 bytes apart, so day 3's hourFirst is 12 bytes
        // past TIMERS_OFFSET.
        int blockByte = SettingTable.CHANNEL_BLOCKS_OFFSET + 2 * SettingTable.CHANNEL_BLOCK_SIZE + 14;
        SettingTable read = writeAndRead(original, table, blockByte, SettingTable.TIMERS_OFFSET + 3 * 4);

        assertEquals(mode, read.getChannelBlocks().get(2).getModeA());
        assertEquals(hour, read.getScheduleDays().get(3).getHourFirst());
        assertEquals(10, read.getChannelBlocks().size());
        assertEquals(7, read.getScheduleDays().size());
    }

    @Test
    public void minimalTableHasNoTextSettingsButKeepsTheOthers() {
        // A table of MIN_SIZE parses without its text settings, which read as null, while a byte
        // setting at offset 10 still writes back.
        byte[] original = randomTable(SettingTable.MIN_SIZE);
        SettingTable table = parse(original.clone());
        assertNull(table.getOwnerNumber());
        byte threshold = (byte) (table.getVoltageThreshold() + 1);

        table.setVoltageThreshold(threshold);
        SettingTable read = writeAndRead(original, table, 10);

        assertEquals(threshold, read.getVoltageThreshold());
        assertNull(read.getGprsApn1Name());
        // One byte short of MIN_SIZE must yield null, here with CRC 0 and false as the flag.
        assertNull(new SettingTableConverter().parseTable(new byte[SettingTable.MIN_SIZE - 1], 0, false));
    }
}
