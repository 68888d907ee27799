/*
 * Decodes a relay answer into a RelayInformation using the beacon layout: payload 0–5, status code
 * 6, status 7, address 8–23, key 24–33, signal level 34, RSSI 35–36 and extra bytes 37–44. If
 * getBit1() of the status is false, null is returned before the other fields are touched. Any
 * exception also returns null.
 */
package ru.melritra.pan.pandorabt.helper.converter.inform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.RelayStatus;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.RelayInformation;

public class RelayInformationConverter {

    public static RelayInformation parseRelayInformation(byte[] answer) {
        try {
            byte[] add0 = {0x00, 0x00};
            ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.BYTES);
            RelayInformation relayInformation = new RelayInformation();
            relayInformation.setStatus(new RelayStatus(answer[7]));
            if (!relayInformation.getStatus().getBit1()) return null;
            relayInformation.setPayload(Arrays.copyOfRange(answer, 0, 6));
            relayInformation.setStatusCode(answer[6]);
            relayInformation.setAddressBytes(Arrays.copyOfRange(answer, 8, 24));
            relayInformation.setKeyBytes(Arrays.copyOfRange(answer, 24, 34));
            relayInformation.setSignalLevel(answer[34]);
            // two little-endian bytes padded with zeros to read them as an int
            byteBuffer.put(Arrays.copyOfRange(answer, 35, 37)).put(add0).order(ByteOrder.LITTLE_ENDIAN).
                    flip();
            // Because of the two zero bytes, the int holds only the two answer bytes: 0xFF 0xFF
            // gives 65535, not -1.
            relayInformation.setRssi(byteBuffer.getInt());
            // Bytes past the end of the answer come back as zeros instead of throwing.
            relayInformation.setExtraBytes(Arrays.copyOfRange(answer, 37, 45));
            return relayInformation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
