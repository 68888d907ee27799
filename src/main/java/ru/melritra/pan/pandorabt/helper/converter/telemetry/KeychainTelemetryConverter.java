/*
 * Decodes keychain telemetry stored field by field. There are 8 bytes per keychain: status, six
 * data bytes passed through Converter.reverse, and an index byte. Only entries whose status has
 * bit 0 set are kept. Any exception is printed and gives null.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import java.util.ArrayList;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.Keychain;
import ru.melritra.pan.pandorabt.entity.KeychainStatus;
import ru.melritra.pan.pandorabt.entity.KeychainTelemetry;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class KeychainTelemetryConverter {

    public static KeychainTelemetry parseKeychainTelemetry(byte[] subResponseValue) {
        try {
            ArrayList<Keychain> keychainList = new ArrayList<>();

            // With 24 bytes, size is 3: status 0-2, data 3-20, index 21-23. Keychain 2 reads data
            // [15, 21) and its index at 23.
            int size = subResponseValue.length / 8;

            for (int i = 0; i < size; i++) {
                Keychain keychain = new Keychain();
                keychain.setStatus(new KeychainStatus(subResponseValue[i]));
                keychain.setData(Converter.reverse(
                        Arrays.copyOfRange(subResponseValue, i * 6 + size * 1, (i + 1) * 6 + size * 1)
                ));
                keychain.setIndex(subResponseValue[i + size * 6 + size * 1]);
                if (keychain.getStatus().getBit0()) keychainList.add(keychain);
            }

            return new KeychainTelemetry(keychainList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
