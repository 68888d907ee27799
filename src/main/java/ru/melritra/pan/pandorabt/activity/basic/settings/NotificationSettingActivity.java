/*
 * Builds the notification settings screen from R.xml.pref_notif_settings, keeps preference
 * summaries in step with the stored values, and links switches to the entries they control. The
 * master switch enables or disables the "add_setting" category, both at start and on each change.
 * On Android O and later, the ringtone and vibration entries are removed, and a button opens the
 * system notification settings for this package. On older versions that button is removed instead,
 * and the ringtone choices get live summaries gated by the ringtone switch. A separate entry opens
 * NotificationRulesActivity.
 */
package ru.melritra.pan.pandorabt.activity.basic.settings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.MenuItem;

import androidx.core.app.NavUtils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.AppCompatPreferenceActivity;
import ru.melritra.pan.pandorabt.dialog.ExtraRingtonePreference;

public class NotificationSettingActivity extends AppCompatPreferenceActivity {


    /**
     * Installs a listener that turns a value into a summary, then calls it once with the value
     * stored in the default shared preferences ("" if none), so the summary is right before any
     * change. The listener returns true, so each change is accepted and saved.
     */
    private static void bindSummary(Preference pref) {
        final Preference.OnPreferenceChangeListener listener = (preference, value) -> {
            String stringValue = value.toString();
            if (preference instanceof ListPreference) {

                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue gives -1 for a value not among the entry values, and that
                // clears the summary. For example, value "2" with entry values {"1","2"} gives
                // index 1, so entries[1] becomes the summary.
                int index = listPreference.findIndexOfValue(stringValue);
                listPreference.getValue().equals(stringValue);

                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);
            } else if (preference instanceof ExtraRingtonePreference) {

                // An empty URI string stands for the silent choice, so no ringtone lookup is made.
                if (TextUtils.isEmpty(stringValue)) {

                    preference.setSummary(R.string.text_ringtone_silent);

                } else {
                    Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(), Uri.parse(stringValue));
                    // RingtoneManager returns null when the URI cannot be resolved to a ringtone,
                    // and the summary is then cleared.
                    if (ringtone == null) {

                        preference.setSummary(null);
                    } else {

                        String name = ringtone.getTitle(preference.getContext());
                        preference.setSummary(name);
                    }

                }


            } else {

                // Any other preference type shows its raw value as text.
                preference.setSummary(stringValue);
            }
            return true;
        };
        pref.setOnPreferenceChangeListener(listener);


        listener.onPreferenceChange(pref,
                PreferenceManager.getDefaultSharedPreferences(pref.getContext())
                        .getString(pref.getKey(), ""));
    }

    /**
     * Shows the Up button in the action bar, if there is one.
     */
    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Handles the Up button. If the superclass does not consume it, the activity navigates up to
     * its parent through NavUtils, and either way the event counts as handled.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (!super.onMenuItemSelected(featureId, item)) {
                NavUtils.navigateUpFromSameTask(this);
            }
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    private void enableEnterTransition() {
        Fade fade = new Fade();
        fade.setDuration(1000L);
        getWindow().setEnterTransition(fade);
    }

    /**
     * Reads this activity's manifest entry. labelRes is 0 when the activity declares no label of
     * its own, and the current title is then kept. A lookup failure is only printed.
     */
    private void setActivityTitle() {
        try {
            ActivityInfo info = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);

            int labelRes = info.labelRes;
            if (labelRes != 0) {
                NotificationSettingActivity.this.setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupActionBar();

        // Preferences must be inflated here, before setupPreferences, because every findPreference
        // call there looks them up by key and uses the result directly.
        addPreferencesFromResource(R.xml.pref_notif_settings);
        if (Build.VERSION.SDK_INT > 20) {
            enableEnterTransition();
        }
        setActivityTitle();
        setupPreferences();

    }

    private void setupPreferences() {
        bindSummary(findPreference("notifications_show_all"));
        SwitchPreference notifSwitch = (SwitchPreference) findPreference("notifications_enable");
        PreferenceCategory addSettings = (PreferenceCategory) findPreference("add_setting");
        Preference initAddSetting = findPreference("notifications_add_notif_settings");
        SwitchPreference enableRingtone = (SwitchPreference) findPreference("notifications_ringtone_state");
        ExtraRingtonePreference commonRingtone = (ExtraRingtonePreference) findPreference("notifications_ringtone_r_");
        ExtraRingtonePreference alarmRingtone = (ExtraRingtonePreference) findPreference("notifications_alarm_ringtone_r_");
        SwitchPreference vibrateSwitch = (SwitchPreference) findPreference("notifications_vibrate_state");
        // The category's starting enabled state mirrors the stored switch value, and the listener
        // below keeps it in step afterwards.
        if (notifSwitch.isChecked()) {
            addSettings.setEnabled(true);
        } else {
            addSettings.setEnabled(false);
        }
        notifSwitch.setOnPreferenceChangeListener((preference, newValue) -> {
            if ((boolean) newValue) {
                addSettings.setEnabled(true);
            } else {
                addSettings.setEnabled(false);
            }
            return true;
        });
        Preference prefCond = findPreference("notifications_cond");

        prefCond.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Returning false reports the click as not consumed; the rules screen is started
                // either way.
                startActivity(new Intent(getBaseContext(), NotificationRulesActivity.class));
                return false;
            }
        });

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sound and vibration are configured in the system notification settings
            addSettings.removePreference(enableRingtone);
            addSettings.removePreference(commonRingtone);
            addSettings.removePreference(alarmRingtone);
            addSettings.removePreference(vibrateSwitch);

            // Opens the system per-app notification settings, passing this package name under the
            // platform's app-package extra key.
            initAddSetting.setOnPreferenceClickListener(preference -> {
                Intent settingIntent = new Intent();
                settingIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                settingIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                startActivity(settingIntent);
                return false;
            });


        } else {
            // Below O the system-settings button is removed, and sound is configured inside the
            // app instead.
            addSettings.removePreference(initAddSetting);
            bindSummary(findPreference("notifications_ringtone_r_"));
            bindSummary(findPreference("notifications_alarm_ringtone_r_"));
            if (enableRingtone.isChecked()) {
                commonRingtone.setEnabled(true);


            } else {
                commonRingtone.setEnabled(false);
                alarmRingtone.setEnabled(false);

            }

            // Keeps both ringtone entries enabled exactly while the ringtone switch is on.
            // Returning true lets the new switch value be saved.
            enableRingtone.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if ((boolean) newValue) {
                        alarmRingtone.setEnabled(true);
                        commonRingtone.setEnabled(true);
                    } else {
                        commonRingtone.setEnabled(false);
                        alarmRingtone.setEnabled(false);
                    }

                    return true;
                }
            });
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
