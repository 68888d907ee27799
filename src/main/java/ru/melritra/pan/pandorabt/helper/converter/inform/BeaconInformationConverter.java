/*
 * Decodes a beacon answer into a BeaconInformation from fixed byte positions: payload 0–5, status
 * code 6, status 7, address 8–23, key 24–33, signal level 34, RSSI 35–36 and extra bytes 37–44.
 * The status is checked first, so a status whose getBit1() is false returns null before any other
 * field is read; any exception also returns null.
 */
package ru.melritra.pan.pandorabt.helper.converter.inform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.BeaconStatus;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.BeaconInformation;

public class BeaconInformationConverter {

    public static BeaconInformation parseBeaconInformation(byte[] answer) {
        try {
            byte[] add0 = {0x00, 0x00};
            ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.BYTES);
            BeaconInformation beaconInformation = new BeaconInformation();
            beaconInformation.setStatus(new BeaconStatus(answer[7]));
            if (!beaconInformation.getStatus().getBit1()) return null;
            beaconInformation.setPayload(Arrays.copyOfRange(answer, 0, 6));
            beaconInformation.setStatusCode(answer[6]);
            beaconInformation.setAddressBytes(Arrays.copyOfRange(answer, 8, 24));
            beaconInformation.setKeyBytes(Arrays.copyOfRange(answer, 24, 34));
            beaconInformation.setSignalLevel(answer[34]);
            // two little-endian bytes padded with zeros to read them as an int
            byteBuffer.put(Arrays.copyOfRange(answer, 35, 37)).put(add0).order(ByteOrder.LITTLE_ENDIAN).
                    flip();
            // The RSSI is read as an unsigned value from 0 to 65535: bytes 0x34 0x12 give 0x1234,
            // which is 4660.
            beaconInformation.setRssi(byteBuffer.getInt());
            // copyOfRange fills with zeros past the array end, so a 40-byte answer gives bytes
            // 37–39 followed by five zeros.
            beaconInformation.setExtraBytes(Arrays.copyOfRange(answer, 37, 45));
            return beaconInformation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
