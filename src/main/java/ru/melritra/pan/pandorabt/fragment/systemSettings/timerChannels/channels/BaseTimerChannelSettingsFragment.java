/*
 * Picks the timer channel settings screen that matches a signal type and passes it the block
 * number and parent title.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels.channels;

import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public abstract class BaseTimerChannelSettingsFragment extends SettingAbstractFragment {

    public static SettingAbstractFragment newInstanceForSignal(int numberBlockChannel, String settingParentTitle, SignalType signalType){
        // Any signal type other than the four listed falls to the default and gets the same screen
        // as DXL49. A null signalType throws NullPointerException from the switch. The
        // SettingAbstractFragment return type lets the DX9 screen, which extends that class
        // directly, be returned.
        switch (signalType){
            case X31XX:
                return X31xxTimerChannelSettingsFragment.newInstance(numberBlockChannel, settingParentTitle);
            case X19XX:
                return X1900TimerChannelSettingsFragment.newInstance(numberBlockChannel, settingParentTitle);
            case DX9:
                return Dx90TimerChannelSettingsFragment.createInstance(numberBlockChannel, settingParentTitle);
            case DXL49:
                return Dxl49xxTimerChannelSettingsFragment.newInstance(numberBlockChannel, settingParentTitle);
            default:
                return Dxl49xxTimerChannelSettingsFragment.newInstance(numberBlockChannel, settingParentTitle);
        }
    }
}
