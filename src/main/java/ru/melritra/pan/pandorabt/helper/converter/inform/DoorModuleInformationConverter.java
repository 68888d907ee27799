/*
 * Decodes a door module answer into a DoorModuleInformation: payload 0–5, status code 6, status 7,
 * address 8–23, key 24–33, signal level 34, RSSI 35–36, lock state 37 and extra bytes 38–45. A
 * status whose getBit1() is false returns null before the other fields are read. Any exception,
 * such as an answer too short for a direct index, also returns null.
 */
package ru.melritra.pan.pandorabt.helper.converter.inform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.DoorModuleStatus;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.DoorModuleInformation;

public class DoorModuleInformationConverter {

    public static DoorModuleInformation parseDoorModuleInformation(byte[] answer) {
        try {
            byte[] add0 = {0x00, 0x00};
            ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.BYTES);
            DoorModuleInformation doorModuleInformation = new DoorModuleInformation();
            doorModuleInformation.setStatus(new DoorModuleStatus(answer[7]));
            if (!doorModuleInformation.getStatus().getBit1()) return null;
            doorModuleInformation.setPayload(Arrays.copyOfRange(answer, 0, 6));
            doorModuleInformation.setStatusCode(answer[6]);
            doorModuleInformation.setAddressBytes(Arrays.copyOfRange(answer, 8, 24));
            doorModuleInformation.setKeyBytes(Arrays.copyOfRange(answer, 24, 34));
            doorModuleInformation.setSignalLevel(answer[34]);
            // two little-endian bytes padded with zeros to read them as an int
            byteBuffer.put(Arrays.copyOfRange(answer, 35, 37)).put(add0).order(ByteOrder.LITTLE_ENDIAN).
                    flip();
            // Bytes 0x10 0x27 padded with zeros read as 0x2710, which is 10000. The result is
            // never negative.
            doorModuleInformation.setRssi(byteBuffer.getInt());
            // The lock state byte moves the extra block one byte later than in the beacon and
            // relay layouts, so the two sets of offsets must stay in step.
            doorModuleInformation.setLockState(answer[37]);
            doorModuleInformation.setExtraBytes(Arrays.copyOfRange(answer, 38, 46));
            return doorModuleInformation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
