/*
 * Picks the work logic settings screen that matches a device's signal type.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.func;

import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public abstract class BaseInputFunctionSettingsFragment extends SettingAbstractFragment {

    /**
     * X31XX and X19XX both get the X1900 screen, DX9 gets the Dx90 screen, and DXL49 and every
     * other type fall through to the DXL49xx screen. valueChangePos is passed on unchanged. A null
     * signalType throws NullPointerException in the enum switch.
     */
    public static SettingAbstractFragment getFunctionSettingsFragment(SignalType signalType, int valueChangePos){
        switch (signalType){
            case X31XX:
                return X1900InputFunctionSettingsFragment.newInstance(valueChangePos);
            case DX9:
                return Dx90InputFunctionSettingsFragment.newInstance(valueChangePos);
            case DXL49:
                return DXL49xxInputFunctionSettingsFragment.newInstance(valueChangePos);
            case X19XX:
                return X1900InputFunctionSettingsFragment.newInstance(valueChangePos);
        }

        return DXL49xxInputFunctionSettingsFragment.newInstance(valueChangePos);
    }

}
