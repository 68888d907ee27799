/*
 * Decodes door-module telemetry that is stored field by field across all modules. There are 11
 * bytes per module: status, six payload bytes, a state byte, a two-byte little-endian timeout and
 * a level byte. Modules whose status has bit 0 clear are dropped. Any exception is printed and
 * gives null.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.melritra.pan.pandorabt.entity.DoorModule;
import ru.melritra.pan.pandorabt.entity.DoorModuleStatus;
import ru.melritra.pan.pandorabt.entity.DoorModuleTelemetry;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class DoorModuleTelemetryConverter {

    public static DoorModuleTelemetry parseDoorModuleTelemetry(byte[] data) {
        try {
            byte[] backBytes = new byte[2];
            backBytes[0] = 0x00;
            backBytes[1] = 0x00;

            List<DoorModule> doorModuleList = new ArrayList<>();
            ByteBuffer buffer = ByteBuffer.allocate(4);

            // With 22 bytes, size is 2: status 0-1, payload 2-13, state 14-15, timeouts 16-19,
            // levels 20-21. Leftover bytes are ignored.
            int size = data.length / 11;

            for (int i = 0; i < size; i++) {
                DoorModule doorModule = new DoorModule();
                doorModule.setStatus(new DoorModuleStatus(data[i]));
                doorModule.setPayload(Converter.reverse(
                        Arrays.copyOfRange(data, i * 6 + size * 1, (i + 1) * 6 + size * 1)
                ));
                doorModule.setState(data[i + size * 6 + size * 1]);
                // two bytes padded with zeros to read a little-endian int
                buffer.put(
                        Arrays.copyOfRange(data, i * 2 + size * 6 + size * 1 + size * 1, (i + 1) * 2 + size * 6 + size * 1 + size * 1)
                ).put(backBytes).order(ByteOrder.LITTLE_ENDIAN).flip();
                doorModule.setTimeout(buffer.getInt());
                // The buffer is reused, so it must be cleared before the next loop writes four
                // bytes into it.
                buffer.clear();
                // The offset adds up to i + 10*size. For module 1 of 2 that is index 21, the last
                // level byte.
                doorModule.setLevel(data[i + size * 6 + size * 1 + size * 2 + size * 1]);
                if (doorModule.getStatus().getBit0()) doorModuleList.add(doorModule);
            }

            return new DoorModuleTelemetry(doorModuleList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
