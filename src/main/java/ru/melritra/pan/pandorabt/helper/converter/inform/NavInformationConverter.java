/*
 * Decodes an answer into a NavInformation using the same layout as the keychain: payload 0–5,
 * status code 6, status 7, address 8–23, key 24–33, signal level 34 and extra bytes 35–42. A
 * status whose getBit1() is false, or any exception, returns null.
 */
package ru.melritra.pan.pandorabt.helper.converter.inform;

import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.NavStatus;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.NavInformation;

public class NavInformationConverter {

    public static NavInformation parseNavInformation(byte[] answer) {
        try {
            NavInformation navInformation = new NavInformation();
            navInformation.setStatus(new NavStatus(answer[7]));
            if (!navInformation.getStatus().getBit1()) return null;
            navInformation.setPayload(Arrays.copyOfRange(answer, 0, 6));
            navInformation.setStatusCode(answer[6]);
            navInformation.setAddressBytes(Arrays.copyOfRange(answer, 8, 24));
            navInformation.setKeyBytes(Arrays.copyOfRange(answer, 24, 34));
            navInformation.setSignalLevel(answer[34]);
            // copyOfRange fills any missing tail with zeros, so an answer of 35 to 42 bytes still
            // succeeds here.
            navInformation.setExtraBytes(Arrays.copyOfRange(answer, 35, 43));
            return navInformation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
