/*
 * Chooses the input-title settings screen for a device signal type. The static factory maps each
 * SignalType case to a new instance of the matching fragment, and both DXL49 and any type not
 * listed fall back to Dxl49xxInputSettingsFragment.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.inputTitles;

import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public abstract class BaseInputSettingsFragment extends SettingAbstractFragment {

    public static SettingAbstractFragment forSignalType(SignalType signalType) {
        // A null signalType throws NullPointerException when the enum switch is evaluated.
        switch (signalType) {
            case DX9:
                return Dx90InputSettingsFragment.newInstance();
            case X19XX:
                return X1900InputSettingsFragment.newInstance();
            case X31XX:
                return X31xxInputSettingsFragment.newInstance();
            case DXL49:
                return Dxl49xxInputSettingsFragment.newInstance();
            default:
                return Dxl49xxInputSettingsFragment.newInstance();
        }
    }

}
