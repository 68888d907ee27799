/*
 * Decodes relay telemetry stored field by field. There are 10 bytes per relay: status, six address
 * bytes passed through Converter.reverse, a status byte, and a two-byte little-endian timeout
 * padded to an int. Only relays whose status has bit 0 set are kept. Any exception is printed and
 * gives null.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.Relay;
import ru.melritra.pan.pandorabt.entity.RelayStatus;
import ru.melritra.pan.pandorabt.entity.RelaysTelemetry;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class RelaysTelemetryConverter {

    public static RelaysTelemetry parseRelaysTelemetry(byte[] subResponseValue) {
        try {
            byte[] backBytes = new byte[2];
            backBytes[0] = 0x00;
            backBytes[1] = 0x00;

            ArrayList<Relay> relayList = new ArrayList<>();
            ByteBuffer buffer = ByteBuffer.allocate(4);

            // With 30 bytes, size is 3: status 0-2, addresses 3-20, status bytes 21-23, timeouts
            // 24-29.
            int size = subResponseValue.length / 10;

            for (int i = 0; i < size; i++) {
                Relay relay = new Relay();
                relay.setStatus(new RelayStatus(subResponseValue[i]));
                relay.setAddress(Converter.reverse(
                        Arrays.copyOfRange(subResponseValue, i * 6 + size * 1, (i + 1) * 6 + size * 1)
                ));
                // For relay 2 with size 3 this is index 23. Its address was [15, 21) and its
                // timeout is [28, 30).
                relay.setStatusByte(subResponseValue[i + size * 6 + size * 1]);
                // two bytes padded with zeros to read a little-endian int
                buffer.put(
                        Arrays.copyOfRange(subResponseValue, i * 2 + size * 6 + size * 1 + size * 1, (i + 1) * 2 + size * 6 + size * 1 + size * 1)
                ).put(backBytes).order(ByteOrder.LITTLE_ENDIAN).flip();
                relay.setTimeout(buffer.getInt());
                // The buffer must be cleared before the next loop writes into it, or the put
                // overflows its four bytes.
                buffer.clear();
                if (relay.getStatus().getBit0()) relayList.add(relay);
            }

            return new RelaysTelemetry(relayList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
