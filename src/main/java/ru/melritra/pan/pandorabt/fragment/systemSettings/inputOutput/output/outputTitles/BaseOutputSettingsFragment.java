/*
 * Chooses the output-list settings fragment for a SignalType. DX9, X19XX, X31XX and DXL49 each map
 * to a dedicated fragment from a static factory, and every other value gets a new
 * OutputSettingsFragment.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.outputTitles;

import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public abstract class BaseOutputSettingsFragment extends SettingAbstractFragment
{
    public static SettingAbstractFragment forSignalType(SignalType signalType)
    {
        // A null signalType throws NullPointerException here, because a switch on an enum reads
        // its ordinal.
        switch (signalType)
        {
            case DX9:
                return Dx90OutputSettingsFragment.newInstance();

            case X19XX:
                return X1900OutputSettingsFragment.newInstance();

            case X31XX:
                return X31xxOutputSettingsFragment.newInstance();

            case DXL49:
                return Dxl49xxOutputSettingsFragment.newInstance();

            default:
                return new OutputSettingsFragment();
        }
    }
}
