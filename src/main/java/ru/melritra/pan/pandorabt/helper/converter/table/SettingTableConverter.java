/*
 * Turns a settings-table byte image into a SettingTable and builds the header and message queue
 * used to move such a table. parseTable checks the minimum length and, if asked, the CRC. It then
 * reads fixed positions, seven four-byte day entries, a run of channel blocks and two
 * little-endian int arrays. It reads more regions only when the image is longer than MIN_SIZE, and
 * more again when it is longer than EXTENDED_SIZE. buildPayload writes a fixed 11-byte header from
 * the data length and CRC. parseMessages splits data into messages and appends one closing
 * message.
 */
package ru.melritra.pan.pandorabt.helper.converter.table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.SettingDay;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Table;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.MessageConverter;
import ru.melritra.pan.pandorabt.helper.converter.PcConverter;

public class SettingTableConverter implements ITableConverter {

    /**
     * Written at the start of every buildPayload call and read only there, so it just holds the
     * value from the last call.
     */
    private byte packetType;

    /**
     * Returns null if the image is shorter than MIN_SIZE or the CRC does not match. It also
     * returns null for any exception, including a null table or a read past the end, because the
     * catch below swallows it.
     */
    @Override
    public SettingTable parseTable(final byte[] table, int crc32, final boolean checkCrc) {
        try {
            if (table.length >= SettingTable.MIN_SIZE) {
                // The CRC covers the whole array, so any bytes past the extended regions also
                // change the result.
                if (checkCrc)
                    if (crc32 != PcConverter.crc32(table)) return null;

                // Two zero bytes, used later to pad a short field up to four bytes so it can be
                // read as an int.
                byte[] backBytes = new byte[2];
                backBytes[0] = 0x00;
                backBytes[1] = 0x00;

                // The capacity works out to 2 * 32 / 8 = 8 bytes, which is room for the padded
                // field read near the end.
                ByteBuffer buffer = ByteBuffer.allocate(backBytes.length * Integer.SIZE / Byte.SIZE);

                SettingTable settingTable = new SettingTable();

                settingTable.setData(table);
                settingTable.setOffset(crc32);

                settingTable.setSlot0(table[Table.SLOT_0]);
                settingTable.setSlot1(table[Table.SLOT_1]);
                // Table.SLOT_3 is used here as a length, not an offset, so this copies bytes
                // [SLOT_2, SLOT_2 + SLOT_3).
                settingTable.setSlot2(Arrays.copyOfRange(table, Table.SLOT_2, Table.SLOT_2 + Table.SLOT_3));
                settingTable.setSlot4(table[Table.SLOT_4]);
                settingTable.setSlot5(table[Table.SLOT_5]);
                settingTable.setSlot6(table[Table.SLOT_6]);
                settingTable.setSlot7(table[Table.SLOT_7]);
                settingTable.setSlot8(table[Table.SLOT_8]);
                settingTable.setSlot9(table[Table.SLOT_9]);
                settingTable.setSlot10(table[Table.SLOT_10]);
                settingTable.setSlot11(table[Table.SLOT_11]);
                settingTable.setSlot12(table[Table.SLOT_12]);
                settingTable.setSlot13(table[Table.SLOT_13]);
                settingTable.setSlot14(table[Table.SLOT_14]);
                settingTable.setSlot15(table[Table.SLOT_15]);
                settingTable.setSlot16(table[Table.SLOT_16]);
                settingTable.setSlot17(table[Table.SLOT_17]);
                settingTable.setSlot18(table[Table.SLOT_18]);
                settingTable.setSlot19(table[Table.SLOT_19]);
                settingTable.setSlot20(table[Table.SLOT_20]);
                settingTable.setSlot21(table[Table.SLOT_21]);
                // These three bytes go to one setter together instead of one setter each.
                settingTable.setSettingSlot0To2(table[SettingTable.SETTING_SLOT_0], table[SettingTable.SETTING_SLOT_1], table[SettingTable.SETTING_SLOT_2]);

                // seven day entries of four bytes each
                byte[] timers = Arrays.copyOfRange(table, SettingTable.TIMERS_OFFSET, SettingTable.TIMERS_OFFSET + 7 * 4);
                ArrayList<SettingDay> settingDays = new ArrayList<>();
                // Day i uses timers[i*4 .. i*4+3]. For example, day 3 reads bytes 12, 13, 14 and
                // 15 of the copied range.
                for (int i = 0; i < 7; i++) {
                    SettingDay settingDay = new SettingDay();
                    settingDay.setFirstValue(timers[i * 4]);

                    byte concatOnes = timers[i * 4 + 1];
                    // The same byte gives two results: the part kept by VALUE_MASK, and a flag
                    // from bit index 7 that is read separately below.
                    settingDay.setFirstMaskedValue((byte) Converter.applyMask(concatOnes, SettingDay.VALUE_MASK));
                    settingDay.setFirstFlag(Converter.isBitSet(concatOnes, 7));

                    settingDay.setSecondValue(timers[i * 4 + 2]);

                    byte concatTwos = timers[i * 4 + 3];
                    settingDay.setSecondMaskedValue((byte) Converter.applyMask(concatTwos, SettingDay.VALUE_MASK));
                    settingDay.setSecondFlag(Converter.isBitSet(concatTwos, 7));

                    settingDays.add(settingDay);
                }

                settingTable.setSettingDays(settingDays);

                List<ChannelBlock> channelBlockList = new ArrayList<>();
                // Block i covers [CHANNEL_BLOCKS_OFFSET + i*SIZE, CHANNEL_BLOCKS_OFFSET +
                // (i+1)*SIZE). With SIZE = S, block 1 is [offset + S, offset + 2S), so the blocks
                // sit back to back with no gap.
                for (int i = 0; i < SettingTable.CHANNEL_BLOCK_COUNT; i++) {
                    ChannelBlock channelBlock = new ChannelBlock();
                    channelBlock.setData(Arrays.copyOfRange(table, SettingTable.CHANNEL_BLOCKS_OFFSET + i * SettingTable.CHANNEL_BLOCK_SIZE, SettingTable.CHANNEL_BLOCKS_OFFSET + (i + 1) * SettingTable.CHANNEL_BLOCK_SIZE));
                    channelBlockList.add(channelBlock);
                }

                settingTable.setChannelBlocks(channelBlockList);

                // Each four bytes become one little-endian int. For example, bytes 01 00 00 00 02
                // 00 00 00 give {1, 2}.
                IntBuffer intBuffer = ByteBuffer.wrap(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_0, SettingTable.SETTING_ARRAY_0 + SettingTable.SETTING_ARRAY_0_SIZE))
                        .order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
                // remaining() is the region size divided by 4, and any leftover bytes that do not
                // make a full int are dropped. The array is sized first and then filled through
                // the getter.
                settingTable.setSettingArray0(new int[intBuffer.remaining()]);
                intBuffer.get(settingTable.getSettingArray0());

                intBuffer = ByteBuffer.wrap(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_1, SettingTable.SETTING_ARRAY_1 + SettingTable.SETTING_ARRAY_1_SIZE))
                        .order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
                settingTable.setSettingArray1(new int[intBuffer.remaining()]);
                intBuffer.get(settingTable.getSettingArray1());

                settingTable.setSettingSlot3(table[SettingTable.SETTING_SLOT_3]);
                settingTable.setSettingSlot4(table[SettingTable.SETTING_SLOT_4]);
                settingTable.setSettingSlot5(table[SettingTable.SETTING_SLOT_5]);

                settingTable.setSettingSlot6(table[SettingTable.SETTING_SLOT_6]);
                settingTable.setSettingSlot7(table[SettingTable.SETTING_SLOT_7]);
                settingTable.setSettingSlot8(table[SettingTable.SETTING_SLOT_8]);
                settingTable.setSettingSlot9(table[SettingTable.SETTING_SLOT_9]);
                settingTable.setSettingSlot10(table[SettingTable.SETTING_SLOT_10]);
                settingTable.setSettingSlot11(table[SettingTable.SETTING_SLOT_11]);
                settingTable.setSettingSlot12(table[SettingTable.SETTING_SLOT_12]);
                settingTable.setSettingSlot13(table[SettingTable.SETTING_SLOT_13]);
                settingTable.setSettingSlot14(table[SettingTable.SETTING_SLOT_14]);
                settingTable.setSettingSlot15(table[SettingTable.SETTING_SLOT_15]);
                settingTable.setSettingSlot16(table[SettingTable.SETTING_SLOT_16]);
                settingTable.setSettingSlot17(table[SettingTable.SETTING_SLOT_17]);
                settingTable.setSettingSlot18(table[SettingTable.SETTING_SLOT_18]);
                settingTable.setSettingSlot19(table[SettingTable.SETTING_SLOT_19]);

                settingTable.setSettingSlot20(table[SettingTable.SETTING_SLOT_20]);
                settingTable.setSettingSlot21(table[SettingTable.SETTING_SLOT_21]);
                settingTable.setSettingSlot22(table[SettingTable.SETTING_SLOT_22]);
                settingTable.setSettingSlot23(table[SettingTable.SETTING_SLOT_23]);
                settingTable.setSettingSlot24(table[SettingTable.SETTING_SLOT_24]);
                settingTable.setSettingSlot25(table[SettingTable.SETTING_SLOT_25]);
                settingTable.setSettingSlot26(table[SettingTable.SETTING_SLOT_26]);
                settingTable.setSettingSlot27(table[SettingTable.SETTING_SLOT_27]);
                settingTable.setSettingSlot28(table[SettingTable.SETTING_SLOT_28]);
                settingTable.setSettingSlot29(table[SettingTable.SETTING_SLOT_29]);
                settingTable.setSettingSlot30(table[SettingTable.SETTING_SLOT_30]);
                settingTable.setSettingSlot31(table[SettingTable.SETTING_SLOT_31]);

                settingTable.setSettingSlot32(table[SettingTable.SETTING_SLOT_32]);
                settingTable.setSettingSlot33(table[SettingTable.SETTING_SLOT_33]);
                settingTable.setSettingSlot34(table[SettingTable.SETTING_SLOT_34]);
                settingTable.setSettingSlot35(table[SettingTable.SETTING_SLOT_35]);
                settingTable.setSettingSlot36(table[SettingTable.SETTING_SLOT_36]);
                settingTable.setSettingSlot37(table[SettingTable.SETTING_SLOT_37]);

                settingTable.setSettingSlot38(table[SettingTable.SETTING_SLOT_38]);
                settingTable.setSettingSlot39(table[SettingTable.SETTING_SLOT_39]);

                settingTable.setSettingSlot40(table[SettingTable.SETTING_SLOT_40]);
                settingTable.setSettingSlot41(table[SettingTable.SETTING_SLOT_41]);

                settingTable.setSettingSlot42(table[SettingTable.SETTING_SLOT_42]);
                settingTable.setSettingSlot43(table[SettingTable.SETTING_SLOT_43]);
                settingTable.setSettingSlot44(table[SettingTable.SETTING_SLOT_44]);

                settingTable.setSettingSlot45(table[SettingTable.SETTING_SLOT_45]);
                settingTable.setSettingSlot46(table[SettingTable.SETTING_SLOT_46]);
                settingTable.setSettingSlot47(table[SettingTable.SETTING_SLOT_47]);
                settingTable.setSettingSlot48(table[SettingTable.SETTING_SLOT_48]);

                settingTable.setSettingSlot49(table[SettingTable.SETTING_SLOT_49]);
                settingTable.setSettingSlot50(table[SettingTable.SETTING_SLOT_50]);
                settingTable.setSettingSlot51(table[SettingTable.SETTING_SLOT_51]);
                settingTable.setSettingSlot52(table[SettingTable.SETTING_SLOT_52]);

                settingTable.setSettingSlot53(table[SettingTable.SETTING_SLOT_53]);

                settingTable.setSettingSlot54(table[SettingTable.SETTING_SLOT_54]);
                settingTable.setSettingSlot55(table[SettingTable.SETTING_SLOT_55]);

                settingTable.setSettingSlot56(table[SettingTable.SETTING_SLOT_56]);

                settingTable.setSettingSlot57(table[SettingTable.SETTING_SLOT_57]);

                settingTable.setSettingSlot58(table[SettingTable.SETTING_SLOT_58]);
                settingTable.setSettingSlot59(table[SettingTable.SETTING_SLOT_59]);
                settingTable.setSettingSlot60(table[SettingTable.SETTING_SLOT_60]);
                settingTable.setSettingSlot61(table[SettingTable.SETTING_SLOT_61]);
                settingTable.setSettingSlot62(table[SettingTable.SETTING_SLOT_62]);
                settingTable.setSettingSlot63(table[SettingTable.SETTING_SLOT_63]);


                // The extra regions are read only when the image is longer than MIN_SIZE. An image
                // of exactly MIN_SIZE leaves them unset.
                if (table.length > SettingTable.MIN_SIZE) {
                    // Arrays.copyOfRange pads with zeros when a range runs past the end of the
                    // array. A single-byte read past the end throws instead, and that ends in a
                    // null result.
                    settingTable.setSettingArray2(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_2, SettingTable.SETTING_ARRAY_2 + SettingTable.SETTING_ARRAY_2_SIZE));
                    settingTable.setSettingArray3(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_3, SettingTable.SETTING_ARRAY_3 + SettingTable.SETTING_ARRAY_3_SIZE));
                    settingTable.setSettingArray4(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_4, SettingTable.SETTING_ARRAY_4 + SettingTable.SETTING_ARRAY_4_SIZE));
                    settingTable.setSettingArray5(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_5, SettingTable.SETTING_ARRAY_5 + SettingTable.SETTING_ARRAY_5_SIZE));
                    settingTable.setSettingArray6(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_6, SettingTable.SETTING_ARRAY_6 + SettingTable.SETTING_ARRAY_6_SIZE));
                    settingTable.setSettingArray7(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_7, SettingTable.SETTING_ARRAY_7 + SettingTable.SETTING_ARRAY_7_SIZE));
                    settingTable.setSettingArray8(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_8, SettingTable.SETTING_ARRAY_8 + SettingTable.SETTING_ARRAY_8_SIZE));
                    settingTable.setSettingArray9(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_9, SettingTable.SETTING_ARRAY_9 + SettingTable.SETTING_ARRAY_9_SIZE));
                    settingTable.setSettingArray10(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_10, SettingTable.SETTING_ARRAY_10 + SettingTable.SETTING_ARRAY_10_SIZE));
                    settingTable.setSettingArray11(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_11, SettingTable.SETTING_ARRAY_11 + SettingTable.SETTING_ARRAY_11_SIZE));

                    settingTable.setSettingSlot64(table[SettingTable.SETTING_SLOT_64]);
                    settingTable.setSettingSlot65(table[SettingTable.SETTING_SLOT_65]);
                    settingTable.setSettingSlot66(table[SettingTable.SETTING_SLOT_66]);
                    settingTable.setSettingSlot67(table[SettingTable.SETTING_SLOT_67]);
                    settingTable.setSettingSlot68(table[SettingTable.SETTING_SLOT_68]);
                    settingTable.setSettingArray12(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_12, SettingTable.SETTING_ARRAY_12 + SettingTable.SETTING_ARRAY_12_SIZE));

                    settingTable.setSettingSlot69(table[SettingTable.SETTING_SLOT_69]);
                    settingTable.setSettingSlot70(table[SettingTable.SETTING_SLOT_70]);
                    settingTable.setSettingSlot71(table[SettingTable.SETTING_SLOT_71]);

                    settingTable.setSettingArray13(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_13, SettingTable.SETTING_ARRAY_13 + SettingTable.SETTING_ARRAY_13_SIZE));

                    // the bytes are padded with zeros to read a little-endian int
                    buffer.clear();
                    // The region plus the two padding bytes must fit in the 8-byte buffer. flip
                    // then sets the limit to the number of bytes written.
                    buffer.put(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_14, SettingTable.SETTING_ARRAY_14 + SettingTable.SETTING_ARRAY_14_SIZE))
                            .put(backBytes).order(ByteOrder.LITTLE_ENDIAN).flip();
                    // getInt reads the first four bytes as little-endian. For a region 34 12, the
                    // buffer holds 34 12 00 00, which gives 0x1234 = 4660. If fewer than four
                    // bytes were written, the read throws and the method returns null.
                    settingTable.setSettingArray14(buffer.getInt());

                    // The third tier: only images longer than EXTENDED_SIZE carry arrays 15 to 18.
                    if (table.length > SettingTable.EXTENDED_SIZE) {
                        settingTable.setSettingArray15(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_15, SettingTable.SETTING_ARRAY_15 + SettingTable.SETTING_ARRAY_15_SIZE));

                        settingTable.setSettingArray16(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_16, SettingTable.SETTING_ARRAY_16 + SettingTable.SETTING_ARRAY_16_SIZE));
                        settingTable.setSettingArray17(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_17, SettingTable.SETTING_ARRAY_17 + SettingTable.SETTING_ARRAY_17_SIZE));
                        settingTable.setSettingArray18(Arrays.copyOfRange(table, SettingTable.SETTING_ARRAY_18, SettingTable.SETTING_ARRAY_18 + SettingTable.SETTING_ARRAY_18_SIZE));
                    }
                }

                return settingTable;
            }
        } catch (Exception ignore) {

        }

        // Reached when the image is too short or when any step above threw.
        return null;
    }

    /**
     * Returns null for null data, or when splitting fails. Otherwise it returns the split messages
     * in order, followed by one closing message.
     */
    @Override
    public Queue<Message> parseMessages(byte[] data) {
        if (data != null) {
            Queue<Message> messageList = new LinkedList<>();
            Queue<Message> parsedMsgList = PcConverter.splitToMessages(data);
            if (parsedMsgList == null) return null;

            messageList.addAll(parsedMsgList);

            // The closing message has type byte 1. Its payload is Units.TABLE_TYPE followed by the
            // single byte 16.
            Message endMessage = MessageConverter.buildMessage(
                    (byte) 1,
                    Converter.concat(Units.TABLE_TYPE, new byte[]{16})
            );

            messageList.add(endMessage);

            return messageList;
        }

        return null;
    }

    /**
     * Builds only the header for a transfer, not the data itself. A null data array throws here,
     * because nothing catches it.
     */
    @Override
    public byte[] buildPayload(byte[] data, boolean write) {
        // 2 is used when writing and 8 when reading, and it goes into the header right after the
        // table type.
        if (write) packetType = 2;
        else packetType = 8;

        // Both the length and the CRC of data are encoded little-endian.
        byte[] sizeBytes = Converter.toBytes(data.length, ByteOrder.LITTLE_ENDIAN);
        byte[] crc32Bytes = Converter.toBytes(PcConverter.crc32(data), ByteOrder.LITTLE_ENDIAN);

        // ByteBuffer.allocate starts with every byte zero, so any byte not written below is sent
        // as zero. A header longer than 11 bytes would throw BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(11);

        buffer.put(Units.TABLE_TYPE)
                .put(packetType)
                .put(sizeBytes)
                .put(crc32Bytes);

        // array() returns the whole 11-byte backing array, whatever the current position.
        return buffer.array();
    }

    /**
     * Reports the fixed value 34. That value is not taken from Units.TABLE_TYPE.
     */
    @Override
    public byte getTableType() {
        return 34;
    }
}
