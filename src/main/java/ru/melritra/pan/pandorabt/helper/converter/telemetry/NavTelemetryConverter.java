/*
 * Decodes nav telemetry stored field by field. There are 8 bytes per entry: status, six address
 * bytes passed through Converter.reverse, and an index byte. Entries whose status has bit 0 clear
 * are dropped. Any exception is printed and gives null.
 */
package ru.melritra.pan.pandorabt.helper.converter.telemetry;

import java.util.ArrayList;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.entity.Nav;
import ru.melritra.pan.pandorabt.entity.NavStatus;
import ru.melritra.pan.pandorabt.entity.NavTelemetry;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class NavTelemetryConverter {

    public static NavTelemetry parseNavTelemetry(byte[] subResponseValue) {
        try {
            ArrayList<Nav> navList = new ArrayList<>();

            // With 8 bytes, size is 1: status 0, address 1-6, index 7. Leftover bytes are ignored.
            int size = subResponseValue.length / 8;

            for (int i = 0; i < size; i++) {
                Nav nav = new Nav();
                nav.setStatus(new NavStatus(subResponseValue[i]));
                nav.setAddress(Converter.reverse(
                        Arrays.copyOfRange(subResponseValue, i * 6 + size * 1, (i + 1) * 6 + size * 1)
                ));
                nav.setIndex(subResponseValue[i + size * 6 + size * 1]);
                if (nav.getStatus().getBit0()) navList.add(nav);
            }

            return new NavTelemetry(navList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
