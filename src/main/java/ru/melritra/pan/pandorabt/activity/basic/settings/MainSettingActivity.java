/*
 * Shows the app preferences from an XML resource and, while in front, listens for changes to the
 * theme, language and skin keys. Such a change first applies the theme and locale to the
 * application, then rebuilds the task as the main screen with this screen on top.
 */
package ru.melritra.pan.pandorabt.activity.basic.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.TaskStackBuilder;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.AppCompatPreferenceActivity;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.helper.LocaleManager;

/**
 * App settings: theme, language, skin, fuel unit, engine speed, keep-screen-on, vibration and
 * sound. The preferences write the keys SettingManager and LocaleManager read; a new theme,
 * language or skin rebuilds the main screen and this one, so both show it at once.
 */
public class MainSettingActivity extends AppCompatPreferenceActivity {

    /**
     * Held in a field because SharedPreferences keeps only weak references to its listeners; a
     * listener made inline could be collected and stop firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener changeListener = (preferences, key) -> {
        if ("dark_theme".equals(key) || "language".equals(key) || "skin".equals(key)) {
            // Theme and locale are applied before the activities start, so the new ones are built
            // with them.
            Application.getInstance().getSettingManager().applyTheme();
            LocaleManager.setLocale(getApplicationContext());
            // startActivities clears the current task and starts both intents, leaving
            // MainActivity below this screen.
            TaskStackBuilder.create(this)
                    .addNextIntent(new Intent(this, MainActivity.class))
                    .addNextIntent(new Intent(this, MainSettingActivity.class))
                    .startActivities();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.text_setting_main);
        // List summaries show the chosen entry through the "%s" summary in the XML.
        addPreferencesFromResource(R.xml.pref_main_settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so changes are handled only while this
        // screen is shown.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(changeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(changeListener);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Home just closes the screen, returning to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }
}
