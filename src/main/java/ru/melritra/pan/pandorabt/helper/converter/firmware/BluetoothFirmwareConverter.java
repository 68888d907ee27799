/*
 * Loads a Bluetooth firmware image, splits it into parts at fixed offsets and accepts it only if
 * its trailing CRC32 matches. The first 16 bytes become the payload, bytes 16 to 24 the header,
 * everything from 24 up to the last four bytes the footer, and the last four bytes the body that
 * holds the stored checksum. A checksum mismatch returns null quietly, while an I/O or range error
 * also shows the exception message in a short Toast.
 */
package ru.melritra.pan.pandorabt.helper.converter.firmware;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;

import ru.melritra.pan.pandorabt.firmware.entity.BluetoothFirmwareFile;
import ru.melritra.pan.pandorabt.helper.CRC32;

public class BluetoothFirmwareConverter {
    public static BluetoothFirmwareFile readBluetoothFirmware(Context context, File firmwareFile){
        try{
            try(FileInputStream fis1 = new FileInputStream(firmwareFile)){
                byte[] data = IOUtils.toByteArray(fis1);
                BluetoothFirmwareFile newBluetoothFirmware = new BluetoothFirmwareFile();

                newBluetoothFirmware.setName(firmwareFile.getName());
                // The version field receives the full file path, not a value read from the file.
                newBluetoothFirmware.setVersion(firmwareFile.getPath());
                // A file shorter than 28 bytes makes this range invalid, so copyOfRange throws and
                // the method returns null after the Toast.
                newBluetoothFirmware.setFooterData(Arrays.copyOfRange(data, 24, data.length - 4));
                newBluetoothFirmware.setPayload(Arrays.copyOfRange(data, 0, 16));
                newBluetoothFirmware.setHeaderData(Arrays.copyOfRange(data, 16, 24));
                newBluetoothFirmware.setBodyData(Arrays.copyOfRange(data, data.length - 4, data.length));

                // the last 4 bytes hold the CRC32 of everything before them
                int calculatedCrc32 = (int) new CRC32().compute(-1,
                        Arrays.copyOfRange(data,  0, data.length - 4));
                int savedCrc32 = ByteBuffer.wrap(newBluetoothFirmware.getBodyData()).order(ByteOrder.LITTLE_ENDIAN).getInt();

                if(calculatedCrc32 != savedCrc32) return null;

                return newBluetoothFirmware;
            }catch (Exception ex){
                ex.printStackTrace();
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                return null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
