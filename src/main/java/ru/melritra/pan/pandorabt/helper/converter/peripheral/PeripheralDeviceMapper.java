/*
 * Decodes a peripheral table. readLength and readCrc read little-endian ints from bytes 1–4 and
 * 5–8 and return 0 when the table is too short. parseDevices turns each 4-byte entry from index 4
 * onward into a PeripheralDevice. The three methods are independent and share only the offset and
 * bit-position fields.
 */
package ru.melritra.pan.pandorabt.helper.converter.peripheral;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.melritra.pan.pandorabt.entity.peripheral.PeripheralDevice;
import ru.melritra.pan.pandorabt.entity.peripheral.PeripheralType;
import ru.melritra.pan.pandorabt.helper.converter.BaseMapper;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class PeripheralDeviceMapper extends BaseMapper<List<PeripheralDevice>, byte[]> {

    private int entrySize = 4;

    private int valueOffsetA = 1;
    private int valueLengthA = 4;
    private int valueOffsetB = 5;
    private int valueLengthB = 4;

    /**
     * Bit positions in the first byte of each entry. Bit 0 marks the device as connected and bit 1
     * as active. Bits 6 down to 2 go to Converter.readBits to form the type code.
     */
    private final int idleBit;
    private final int activeBit;
    private final int[] typeBits;

    public PeripheralDeviceMapper() {
        idleBit = 0;
        activeBit = 1;
        typeBits = new int[]{6, 5, 4, 3, 2};
    }

    public int readLength(byte[] table) {
        // The table must reach byte 4, so at least 5 bytes are needed; a 4-byte table returns 0.
        return table.length >= valueOffsetA + valueLengthA
                ? Converter.bytesToInt(Arrays.copyOfRange(table, valueOffsetA, valueOffsetA + valueLengthA), ByteOrder.LITTLE_ENDIAN)
                : 0;
    }

    public List<PeripheralDevice> parseDevices(byte[] source){

        try{

            List<PeripheralDevice> peripheralDeviceList = new ArrayList<>();

            // Only the first byte of each entry is read. The code is the entry index, so offset 4
            // gives code 1 and offset 8 gives code 2. A final partial entry is still read from its
            // first byte.
            for(int i = 4; i < source.length; i += entrySize){

                PeripheralDevice modularPeripheral = new PeripheralDevice();
                modularPeripheral.setCode(i / entrySize);
                modularPeripheral.setConnected(Converter.isBitSet(source[i], idleBit));
                modularPeripheral.setActive(Converter.isBitSet(source[i], activeBit));
                modularPeripheral.setPeripheralType(PeripheralType.fromCode((byte) Converter.readBits(source[i], typeBits)));

                peripheralDeviceList.add(modularPeripheral);
            }

           // Collections.sort is stable, so devices with equal types keep ascending code order.
           Collections.sort(peripheralDeviceList,(o1, o2) -> o1.getPeripheralType().compareTo(o2.getPeripheralType()));

            return peripheralDeviceList;

        } catch (Exception e){

            // Any failure, including a null source or an unknown type code that makes the
            // comparator throw, returns null without logging.
            return null;

        }

    }


    public int readCrc(byte[] table) {
        // At least 9 bytes are needed to read bytes 5–8; a shorter table returns 0.
        return table.length >= valueOffsetB + valueLengthB
                ? Converter.bytesToInt(Arrays.copyOfRange(table, valueOffsetB, valueOffsetB + valueLengthB), ByteOrder.LITTLE_ENDIAN)
                : 0;
    }
}
