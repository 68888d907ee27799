/*
 * Lists the unit families and matches an advertised device name to one of them using string-array
 * resources. UNDEF is both the fallback and the answer for a missing name.
 */
package ru.melritra.pan.pandorabt.entity;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import ru.melritra.pan.pandorabt.R;

/**
 * Вариаци названий устройств PANDORA.
 */
public enum  SignalType {
    UNDEF,
    DX9,
    X19XX,
    X31XX,
    DXL49;

    /**
     * Определение типа сигнализации.
     *
     * @param context контекст для доступа к ресурсам
     * @param advertisingName имя устройства
     * @return тип сигнализации или UNDEF, если имя не распознано
     */
    public static SignalType detectType(Context context, String advertisingName) {
        // A null or empty name returns UNDEF before any resource is read.
        if (advertisingName == null || advertisingName.isEmpty()) {
            return UNDEF;
        }

        // The four arrays are checked in this order, and the first exact, case-sensitive
        // List.contains match wins, so a name listed in two arrays gets the earlier type. The
        // arrays are loaded from resources again on every call.
        List<String> dx9Names = Arrays.asList(context.getResources().getStringArray(R.array.dx_9));
        if (dx9Names.contains(advertisingName)) {
            return DX9;
        }

        List<String> x19xxNames = Arrays.asList(context.getResources().getStringArray(R.array.x_19xx));
        if (x19xxNames.contains(advertisingName)) {
            return X19XX;
        }

        List<String> x31xxNames = Arrays.asList(context.getResources().getStringArray(R.array.x_31xx));
        if (x31xxNames.contains(advertisingName)) {
            return X31XX;
        }

        List<String> dxl49xxNames = Arrays.asList(context.getResources().getStringArray(R.array.dxl_49_xx));
        if (dxl49xxNames.contains(advertisingName)) {
            return DXL49;
        }

        return UNDEF;
    }
}
