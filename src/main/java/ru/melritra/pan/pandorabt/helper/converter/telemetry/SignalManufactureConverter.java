/*
 * Splits a manufacture-data packet into fixed fields: a 12-byte signal name at offset 1, an 8-byte
 * firmware version at 13, a 4-byte serial at 21, a 4-byte MCU at 25 and a state byte at 29. The
 * name is trimmed, decoded and normalized into a display name, which then drives SignalType
 * detection. A packet under 30 bytes, or any other failure, returns null.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import android.content.Context;

import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class SignalManufactureConverter {
    public static SignalManufactureData parse(Context context, byte[] packet){
        try {
            SignalManufactureData data = new SignalManufactureData();
            data.setSignalName(Arrays.copyOfRange(packet, 1, 13));
            data.setFirmwareVersion(Arrays.copyOfRange(packet, 13, 21));
            data.setSerialNumber(Arrays.copyOfRange(packet, 21, 25));
            data.setMcu(Arrays.copyOfRange(packet, 25, 29));
            data.setSignalState(packet[29]);

            data.setDisplayName(Converter.normalizeString(new String(Converter.trimBytes(data.getSignalName()))));

            data.setSignalType(SignalType.detectType(context, data.getDisplayName()));

            return data;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
