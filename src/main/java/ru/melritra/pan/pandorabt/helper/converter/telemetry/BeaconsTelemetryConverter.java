/*
 * Decodes beacon telemetry where each field is stored as its own block for all beacons in turn.
 * There are 10 bytes per beacon: status, six address bytes, a status byte and a two-byte timeout.
 * Only beacons whose status has bit 0 set are returned. Any exception is printed and gives null.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.Beacon;
import ru.melritra.pan.pandorabt.entity.BeaconStatus;
import ru.melritra.pan.pandorabt.entity.BeaconsTelemetry;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class BeaconsTelemetryConverter {

    public static BeaconsTelemetry parseBeaconsTelemetry(byte[] subResponseValue) {
        try {
            byte[] backBytes = new byte[2];
            backBytes[0] = 0x00;
            backBytes[1] = 0x00;

            ArrayList<Beacon> beaconList = new ArrayList<>();
            ByteBuffer buffer = ByteBuffer.allocate(4);

            // Leftover bytes beyond a multiple of 10 are ignored. With 20 bytes, size is 2 and the
            // layout is: status 0-1, addresses 2-13, status bytes 14-15, timeouts 16-19.
            int size = subResponseValue.length / 10;

            for (int i = 0; i < size; i++) {
                Beacon beacon = new Beacon();
                beacon.setStatus(new BeaconStatus(subResponseValue[i]));
                // For beacon 1 with size 2 this copies [8, 14) and passes it through
                // Converter.reverse.
                beacon.setAddress(Converter.reverse(
                        Arrays.copyOfRange(subResponseValue, i * 6 + size * 1, (i + 1) * 6 + size * 1)
                ));
                beacon.setStatusByte(subResponseValue[i + size * 6 + size * 1]);
                // two bytes padded with zeros to read a little-endian int
                buffer.put(
                        Arrays.copyOfRange(subResponseValue, i * 2 + size * 6 + size * 1 + size * 1, (i + 1) * 2 + size * 6 + size * 1 + size * 1)
                ).put(backBytes).order(ByteOrder.LITTLE_ENDIAN).flip();
                beacon.setTimeout(buffer.getInt());
                // Clearing resets the position to 0. Without it, the next loop's four puts would
                // overflow the 4-byte buffer.
                buffer.clear();
                if (beacon.getStatus().getBit0()) beaconList.add(beacon);
            }

            return new BeaconsTelemetry(beaconList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
