/*
 * Turns a raw packet into an RhmTelemetry: byte 0 becomes the status, bytes 1 to 6 are decoded as
 * data, byte 7 is the level and byte 8 the state. Returns null when status bit 0 is clear or when
 * parsing throws.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.RhmStatus;
import ru.melritra.pan.pandorabt.entity.RhmTelemetry;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class RhmTelemetryConverter {
    public static RhmTelemetry parse(byte[] packet){
        try {
            RhmTelemetry rhm = new RhmTelemetry();
            rhm.setStatus(new RhmStatus(packet[0]));

            if (!rhm.getStatus().getBit0()){
                return null;
            }

            rhm.setData(Converter.decodeBytes(Arrays.copyOfRange(packet, 1, 7)));
            rhm.setLevel(packet[7]);
            rhm.setState(packet[8]);

            return rhm;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
