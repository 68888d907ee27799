/*
 * Loads a signal-unit firmware image: a 48-byte header cut into seven fixed blocks, followed by
 * the body in dataBlock8. The body alone is checked against the CRC32 stored little-endian in
 * header bytes 44 to 48, and the parsed file is returned only when they match. A mismatch or any
 * exception gives null, with the stack trace printed in the exception case.
 */
package ru.melritra.pan.pandorabt.helper.converter.firmware;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;

import ru.melritra.pan.pandorabt.firmware.entity.SignalFirmwareFile;
import ru.melritra.pan.pandorabt.helper.CRC32;

public class SignalFirmwareConverter {
    public static SignalFirmwareFile readSignalFirmware(Context context, File firmwareFile){
        try{
            try(FileInputStream fis1 = new FileInputStream(firmwareFile)){
                byte[] data = IOUtils.toByteArray(fis1);
                SignalFirmwareFile newSignalFirmware = new SignalFirmwareFile();

                newSignalFirmware.setDataBlock2(Arrays.copyOfRange(data, 0, 8));
                newSignalFirmware.setDataBlock1(Arrays.copyOfRange(data, 8, 24));
                // dataBlock3 overlaps dataBlock1: it is the first 12 of the 16 bytes at offset 8.
                newSignalFirmware.setDataBlock3(Arrays.copyOfRange(data, 8, 20));
                newSignalFirmware.setDataBlock4(Arrays.copyOfRange(data, 24, 32));
                newSignalFirmware.setDataBlock5(Arrays.copyOfRange(data, 32, 40));
                newSignalFirmware.setDataBlock6(Arrays.copyOfRange(data, 40, 44));
                newSignalFirmware.setDataBlock7(Arrays.copyOfRange(data, 44, 48));
                int savedCrc32 = ByteBuffer.wrap(newSignalFirmware.getDataBlock7()).order(ByteOrder.LITTLE_ENDIAN).getInt();
                // A file shorter than 48 bytes makes this range invalid, so copyOfRange throws and
                // the method returns null, even though the earlier blocks would simply be
                // zero-padded past the end.
                newSignalFirmware.setDataBlock8(Arrays.copyOfRange(data, 48, data.length));

                // the computed CRC is checked against the stored one
                int calculatedCrc32 = (int) new CRC32().compute(-1,
                        newSignalFirmware.getDataBlock8());
                if (calculatedCrc32 != savedCrc32) {
                    return null;
                }

                int savedFirmwareDataLength = ByteBuffer.wrap(newSignalFirmware.getDataBlock6()).order(ByteOrder.BIG_ENDIAN).getInt();

                return newSignalFirmware;
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }
}
