/*
 * Picks which output-function settings fragment to build for a signal type, passing the title id
 * and valueChangePos through to its newInstance; it keeps no state.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.func;

import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public abstract class BaseOutputFunctionSettingsFragment extends SettingAbstractFragment {

    public static SettingAbstractFragment createForSignalType(final SignalType signalType, int valueChangePos, int outputTitleId) {
        // X31XX and X19XX fall through to the same X1900 fragment, and any type not listed gets
        // the default fragment. A null signalType throws NullPointerException at the switch. Each
        // newInstance takes the title id first and valueChangePos second, which is the reverse of
        // this method's parameter order.
        switch (signalType) {
            case DX9:
                return Dx90OutputFunctionSettingsFragment.newInstance(outputTitleId, valueChangePos);
            case X31XX:
            case X19XX:
                return X1900OutputFunctionSettingsFragment.newInstance(outputTitleId, valueChangePos);
            case DXL49:
                return Dxl49xxOutputFunctionSettingsFragment.newInstance(outputTitleId, valueChangePos);
            default:
                return DefaultOutputFunctionSettingsFragment.newInstance(outputTitleId, valueChangePos);
        }
    }
}
