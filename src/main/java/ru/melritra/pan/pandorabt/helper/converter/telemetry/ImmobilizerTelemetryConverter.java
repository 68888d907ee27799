/*
 * Decodes a fixed-layout immobilizer block holding Units.BEACON_COUNT beacons and
 * Units.RELAY_COUNT relays. Each entry has a status, a six-byte address, a level byte stored as
 * the status byte, and a two-byte little-endian counter stored as the timeout. Unlike the per-type
 * converters, addresses are copied in stored order with no reversal. Only entries whose status has
 * bit 0 set are kept. The raw array is attached to the result.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.Beacon;
import ru.melritra.pan.pandorabt.entity.BeaconStatus;
import ru.melritra.pan.pandorabt.entity.ImmobilizerTelemetry;
import ru.melritra.pan.pandorabt.entity.Relay;
import ru.melritra.pan.pandorabt.entity.RelayStatus;
import ru.melritra.pan.pandorabt.helper.Units;

public class ImmobilizerTelemetryConverter {

    /**
     * These are public, static and not final, so any change to them affects every later parse.
     */
    public static int minLength = 80;

    /**
     * Beacon i's status is at data[i]. Relay i's status is at data[5 + i].
     */
    public static int beaconStatusOffset = 0;
    public static int relayStatusOffset = 5;

    /**
     * Beacon i's address is [8 + 6i, 14 + 6i). For example, beacon 2 is [20, 26).
     */
    public static int beaconAddressOffset = 8;
    public static int beaconAddressSize = 6;

    /**
     * Relay i's address is [38 + 6i, 44 + 6i). For example, relay 1 is [44, 50).
     */
    public static int relayAddressOffset = 38;
    public static int relayAddressSize = 6;

    /**
     * Level bytes sit at 56 + i for beacons and 61 + i for relays. For example, beacon 2 is at 58
     * and relay 1 is at 62.
     */
    public static int beaconLevelOffset = 56;
    public static int relayLevelOffset = 61;

    /**
     * Counters take two bytes each. Beacon 2 reads [68, 70) and relay 1 reads [76, 78).
     */
    public static int beaconCounterOffset = 64;
    public static int beaconCounterSize = 2;

    public static int relayCounterOffset = 74;
    public static int relayCounterSize = 2;

    public static ImmobilizerTelemetry parseImmobilizerTelemetry(byte[] data) {
        try {
            // Arrays shorter than 80 bytes give null. Reads that run past the end, depending on
            // the Units counts, throw and also give null.
            if (data.length >= minLength) {
                byte[] backBytes = new byte[2];
                backBytes[0] = 0x00;
                backBytes[1] = 0x00;

                ImmobilizerTelemetry immobilizerTelemetry = new ImmobilizerTelemetry();
                immobilizerTelemetry.setRaw(data);

                ArrayList<Beacon> beaconList = new ArrayList<>();
                ArrayList<Relay> relayList = new ArrayList<>();
                // One buffer serves both loops, and it is cleared after every read so the next
                // four-byte put fits.
                ByteBuffer buffer = ByteBuffer.allocate(4);

                for (int i = 0; i < Units.BEACON_COUNT; i++) {
                    Beacon beacon = new Beacon();
                    beacon.setStatus(new BeaconStatus(data[i + beaconStatusOffset]));
                    beacon.setAddress(Arrays.copyOfRange(
                            data,
                            i * beaconAddressSize + beaconAddressOffset,
                            (i + 1) * beaconAddressSize + beaconAddressOffset
                    ));
                    beacon.setStatusByte(data[i + beaconLevelOffset]);
                    // two bytes padded with zeros to read a little-endian int
                    buffer.put(
                            Arrays.copyOfRange(data, i * beaconCounterSize + beaconCounterOffset, (i + 1) * beaconCounterSize + beaconCounterOffset)
                    ).put(backBytes).order(ByteOrder.LITTLE_ENDIAN).flip();
                    beacon.setTimeout(buffer.getInt());
                    buffer.clear();
                    if (beacon.getStatus().getBit0()) beaconList.add(beacon);
                }

                for (int i = 0; i < Units.RELAY_COUNT; i++) {
                    Relay relay = new Relay();
                    relay.setStatus(new RelayStatus(data[i + relayStatusOffset]));
                    relay.setAddress(Arrays.copyOfRange(
                            data,
                            i * relayAddressSize + relayAddressOffset,
                            (i + 1) * relayAddressSize + relayAddressOffset
                    ));
                    relay.setStatusByte(data[i + relayLevelOffset]);
                    buffer.put(
                            Arrays.copyOfRange(data, i * relayCounterSize + relayCounterOffset, (i + 1) * relayCounterSize + relayCounterOffset)
                    ).put(backBytes).order(ByteOrder.LITTLE_ENDIAN).flip();
                    relay.setTimeout(buffer.getInt());
                    buffer.clear();
                    if (relay.getStatus().getBit0()) relayList.add(relay);
                }

                immobilizerTelemetry.setBeacons(beaconList);
                immobilizerTelemetry.setRelays(relayList);

                return immobilizerTelemetry;
            }
        } catch (Exception ignore) {

        }

        return null;
    }

}
