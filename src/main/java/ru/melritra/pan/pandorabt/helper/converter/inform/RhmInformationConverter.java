/*
 * Decodes an answer into an RhmInformation: payload 0–5, status code 6, status 7, address 8–23,
 * key 24–33, signal level 34, sensor code 35 and extra bytes 36–43. A status whose getBit1() is
 * false returns null before the other fields are read. Any exception returns null, including one
 * from a direct index past a short answer.
 */
package ru.melritra.pan.pandorabt.helper.converter.inform;

import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.RhmStatus;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.RhmInformation;

public class RhmInformationConverter {

    public static RhmInformation parseRhmInformation(byte[] answer) {
        try {
            RhmInformation rhmInformation = new RhmInformation();
            rhmInformation.setStatus(new RhmStatus(answer[7]));
            if (!rhmInformation.getStatus().getBit1()) return null;
            rhmInformation.setPayload(Arrays.copyOfRange(answer, 0, 6));
            rhmInformation.setStatusCode(answer[6]);
            rhmInformation.setAddressBytes(Arrays.copyOfRange(answer, 8, 24));
            rhmInformation.setKeyBytes(Arrays.copyOfRange(answer, 24, 34));
            rhmInformation.setSignalLevel(answer[34]);
            // The sensor code byte moves the extra block one byte later than in the keychain
            // layout.
            rhmInformation.setSensorCode(answer[35]);
            rhmInformation.setExtraBytes(Arrays.copyOfRange(answer, 36, 44));
            return rhmInformation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
