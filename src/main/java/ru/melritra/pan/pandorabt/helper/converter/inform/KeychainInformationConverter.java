/*
 * Decodes a keychain answer into a KeychainInformation: payload 0–5, status code 6, status 7,
 * address 8–23, key 24–33, signal level 34 and extra bytes 35–42. This layout has no RSSI field. A
 * status whose getBit1() is false returns null before the other fields are read. Any exception
 * also returns null, for example an answer shorter than 35 bytes failing at answer[34].
 */
package ru.melritra.pan.pandorabt.helper.converter.inform;

import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.KeychainStatus;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.KeychainInformation;

public class KeychainInformationConverter {

    public static KeychainInformation parseKeychainInformation(byte[] answer) {
        try {
            KeychainInformation keychainInformation = new KeychainInformation();
            keychainInformation.setStatus(new KeychainStatus(answer[7]));
            if (!keychainInformation.getStatus().getBit1()) return null;
            keychainInformation.setPayload(Arrays.copyOfRange(answer, 0, 6));
            keychainInformation.setStatusCode(answer[6]);
            keychainInformation.setAddressBytes(Arrays.copyOfRange(answer, 8, 24));
            keychainInformation.setKeyBytes(Arrays.copyOfRange(answer, 24, 34));
            keychainInformation.setSignalLevel(answer[34]);
            keychainInformation.setExtraBytes(Arrays.copyOfRange(answer, 35, 43));
            return keychainInformation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
