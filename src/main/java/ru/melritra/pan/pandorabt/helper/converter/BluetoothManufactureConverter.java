package ru.melritra.pan.pandorabt.helper.converter;

import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Date;

import ru.melritra.pan.pandorabt.entity.BluetoothManufactureData;
import ru.melritra.pan.pandorabt.entity.Message;

/**
 * Reads the Bluetooth module identity (reply 0x99 to command 0x19). The data holds fixed-size,
 * zero-padded text fields and a build time:
 * model 0..15, firmware file model 16..31, firmware version 32..39, loader version 40..47,
 * serial number 48..59, build time 60..63 (seconds since 1970, little-endian).
 */
public class BluetoothManufactureConverter {
    private static int modelOffset = 0;
    private static int fileModelOffset = 16;
    private static int baseVersionOffset = 32;
    private static int loaderVersionOffset = 40;
    private static int serialOffset = 48;
    private static int timeOffset = 60;
    private static int timeSize = 4;

    /**
     * Data shorter than 60 bytes throws, which is printed and gives null; a missing build time
     * reads as zeros.
     */
    public static BluetoothManufactureData parse(Message message) {
        try {
            byte[] data = message.getData();
            BluetoothManufactureData manufactureData = new BluetoothManufactureData();
            manufactureData.setDeviceModel(Arrays.copyOfRange(data, modelOffset, fileModelOffset));
            manufactureData.setDeviceFileModel(Arrays.copyOfRange(data, fileModelOffset, baseVersionOffset));
            manufactureData.setBaseVersion(Arrays.copyOfRange(data, baseVersionOffset, loaderVersionOffset));
            manufactureData.setLoaderVersion(Arrays.copyOfRange(data, loaderVersionOffset, serialOffset));
            manufactureData.setSerialNumber(Arrays.copyOfRange(data, serialOffset, timeOffset));

            int compileTime = Converter.bytesToInt(Arrays.copyOfRange(data, timeOffset, timeOffset + timeSize), ByteOrder.LITTLE_ENDIAN);
            manufactureData.setCompileTime(compileTime);
            manufactureData.setBuildTime(new Date(Integer.toUnsignedLong(compileTime) * 1000L));

            return manufactureData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
