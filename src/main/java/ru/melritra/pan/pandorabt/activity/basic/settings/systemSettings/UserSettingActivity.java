package ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings;

import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.fragment.userSetting.TitleUserSettingFragment;

/**
 * Hosts the user settings (siren, arming, autostart, heater, sensors, hands-free, immobiliser)
 * over the setting table read from the unit.
 */
public class UserSettingActivity extends SettingAbstractActivity {

    @Override
    protected SettingAbstractFragment createRootFragment() {
        return new TitleUserSettingFragment();
    }
}
