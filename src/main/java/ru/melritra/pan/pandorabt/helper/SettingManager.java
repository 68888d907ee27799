/*
 * Gives typed access to the theme, skin, notification and control-button settings. Five values are
 * held in fields that refreshSettings fills: once in the constructor, then again from a change
 * listener on every key change. All other getters read the preferences on each call. Numeric list
 * choices are parsed from strings by getInt, and button commands go to and from a hex text form
 * through putCommands and getCommands. Many getters are aliases that return another getter's
 * result.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.fragment.skins.DeviceSkin;

/**
 * App settings kept in the default SharedPreferences, so preference screens write them directly.
 * List choices are stored as strings, as ListPreference stores them. The values the skins read on
 * every telemetry frame are cached and reloaded by refreshSettings whenever a preference changes.
 */
public class SettingManager {

    private static final String KEY_DARK_THEME = "dark_theme";
    private static final String KEY_SKIN = "skin";
    private static final String KEY_MAIN_SLEEP_MODE = "main_sleep_mode";
    private static final String KEY_VIBRATION = "vibration";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_FUEL_UNIT = "fuel_unit";
    private static final String KEY_SHOW_RPM = "show_rpm";
    private static final String KEY_AUTOSTART = "autostart";
    private static final String KEY_ENGINE_ICON_MODE = "engine_icon_mode";
    private static final String KEY_TABLE_LIMIT = "table_limit";
    private static final String KEY_NOTIFICATIONS = "notifications_enable";
    private static final String KEY_SHOW_ALL = "notifications_show_all";
    private static final String KEY_RINGTONE_ON = "notifications_ringtone_state";
    /**
     * The keys ending in _r_ are used as full keys as they stand; only the rule prefix below gets
     * a suffix appended.
     */
    private static final String KEY_RINGTONE = "notifications_ringtone_r_";
    private static final String KEY_ALARM_RINGTONE = "notifications_alarm_ringtone_r_";
    private static final String KEY_VIBRATE_ON = "notifications_vibrate_state";
    private static final String KEY_NOTIFICATION_ID = "notification_id";
    private static final String KEY_NOTIFICATION_RULE = "notifications_rule_";
    private static final String KEY_CENTER_COMMAND = "center_command";
    private static final String KEY_BOTTOM_LEFT_COMMANDS = "bottom_left_commands";
    private static final String KEY_BOTTOM_RIGHT_COMMANDS = "bottom_right_commands";

    /**
     * Commands are stored as hex byte pairs, several commands separated by commas. The defaults
     * are engine start in the centre, the horn bottom left and the door lock bottom right.
     */
    private static final String DEFAULT_CENTER_COMMAND = "0401";
    /**
     * Each default is one two-byte command: "1001" reads back as {0x10, 0x01}.
     */
    private static final String DEFAULT_BOTTOM_LEFT_COMMANDS = "1001";
    private static final String DEFAULT_BOTTOM_RIGHT_COMMANDS = "1501";

    private final Context context;
    private final SharedPreferences preferences;
    // Kept in a field, because SharedPreferences holds its listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener changeListener = (prefs, key) -> refreshSettings();

    /**
     * These five fields are written only by refreshSettings.
     */
    private DeviceSkin skinType;
    private int fuelUnit;
    private boolean engineRpmEnabled;
    private boolean autostartEnabled;
    private int engineIconMode;

    public SettingManager(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Loading before registering means the fields are set even if no preference ever changes.
        // The listener then reloads all five on a change to any key, not only to the cached ones.
        refreshSettings();
        preferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    /**
     * Reloads the cached skin settings from the preferences.
     */
    public void refreshSettings() {
        // The skin code is stored as a string, with SEDAN's code as the default. Here and for the
        // other list keys, a stored value that is not an integer makes getInt throw
        // NumberFormatException.
        skinType = DeviceSkin.fromCode(getInt(KEY_SKIN, DeviceSkin.SEDAN.getCode()));
        fuelUnit = getInt(KEY_FUEL_UNIT, 0);
        engineRpmEnabled = preferences.getBoolean(KEY_SHOW_RPM, false);
        autostartEnabled = preferences.getBoolean(KEY_AUTOSTART, false);
        engineIconMode = getInt(KEY_ENGINE_ICON_MODE, 0);
    }

    // Theme

    public int getThemeResId() {
        return isDarkTheme() ? R.style.PandoraThemeDark : R.style.PandoraTheme;
    }

    /**
     * Sets the chosen theme on the application context, so theme attributes resolved through it
     * (notification colours, for example) follow the setting.
     */
    public void applyTheme() {
        // Only the application context gets the theme; activities are not changed by this call.
        context.getApplicationContext().setTheme(getThemeResId());
    }

    /**
     * The suffix of theme-dependent drawable names: "_dark" for the dark theme, "_blue" for the
     * light one (as in command_1_icon_blue / command_1_icon_dark).
     */
    public String getThemeSuffix() {
        return isDarkTheme() ? "_dark" : "_blue";
    }

    public String getSkinSuffix() {
        return getThemeSuffix();
    }

    public String getResourceSuffix() {
        return getThemeSuffix();
    }

    private boolean isDarkTheme() {
        return preferences.getBoolean(KEY_DARK_THEME, false);
    }

    // Skin

    public DeviceSkin getSkinType() {
        return skinType;
    }

    public DeviceSkin getDeviceSkin() {
        return getSkinType();
    }

    /**
     * 0 shows fuel in percent, any other value in liters.
     */
    public int getFuelUnit() {
        return fuelUnit;
    }

    public int getFuelSensorType() {
        return getFuelUnit();
    }

    public boolean isEngineRpmEnabled() {
        return engineRpmEnabled;
    }

    public boolean isShowRpm() {
        return isEngineRpmEnabled();
    }

    public boolean isAutostartEnabled() {
        return autostartEnabled;
    }

    public int getEngineIconMode() {
        return engineIconMode;
    }

    public int getEngineAction() {
        return getEngineIconMode();
    }

    // Screen and feedback

    public boolean isMainSleepMode() {
        return preferences.getBoolean(KEY_MAIN_SLEEP_MODE, false);
    }

    public boolean isVibrationEnabled() {
        return preferences.getBoolean(KEY_VIBRATION, true);
    }

    public boolean isSoundEnabled() {
        return preferences.getBoolean(KEY_SOUND, true);
    }

    /**
     * How many setting tables are kept per unit, as the string the delete query binds.
     */
    public String getTableLimit() {
        // The value is returned as stored, without parsing.
        return preferences.getString(KEY_TABLE_LIMIT, "10");
    }

    // Notifications

    public boolean isNotificationsEnabled() {
        return preferences.getBoolean(KEY_NOTIFICATIONS, true);
    }

    /**
     * The list preference stores "true" to show every event and "false" to show only the latest.
     */
    public boolean isShowAllRules() {
        // Boolean.parseBoolean ignores case and gives false for anything other than "true", so a
        // missing or unexpected value shows only the latest event.
        return Boolean.parseBoolean(preferences.getString(KEY_SHOW_ALL, "false"));
    }

    public boolean isNotificationRingtoneOn() {
        return preferences.getBoolean(KEY_RINGTONE_ON, true);
    }

    public boolean isNotificationVibrateOn() {
        return preferences.getBoolean(KEY_VIBRATE_ON, true);
    }

    public Uri getNotificationRingtone() {
        return getRingtone(KEY_RINGTONE, RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * The sound of the firmware channel, which is the notification ringtone.
     */
    public Uri getVibrator() {
        return getNotificationRingtone();
    }

    public Uri getAlarmRingtone() {
        return getRingtone(KEY_ALARM_RINGTONE, RingtoneManager.TYPE_ALARM);
    }

    public int getNotificationId() {
        return preferences.getInt(KEY_NOTIFICATION_ID, 0);
    }

    public void incrementNotificationId() {
        // The counter starts at 0. The sum is plain int arithmetic, so after Integer.MAX_VALUE it
        // wraps to Integer.MIN_VALUE.
        preferences.edit().putInt(KEY_NOTIFICATION_ID, getNotificationId() + 1).apply();
    }

    /**
     * The per-event rule of the notification rules screen: whether the event code raises a
     * notification; every event does until its rule is turned off.
     */
    public boolean isNotificationRuleOn(byte eventCode) {
        // The key is the prefix plus the unsigned event code: (byte) 0xC8 gives
        // notifications_rule_200, never a negative number.
        return preferences.getBoolean(KEY_NOTIFICATION_RULE + (eventCode & 0xFF), true);
    }

    public void setNotificationRuleOn(byte eventCode, boolean on) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_RULE + (eventCode & 0xFF), on).apply();
    }

    /**
     * An unset ringtone gives the system default, an empty one (silent) gives null.
     */
    private Uri getRingtone(String key, int type) {
        String value = preferences.getString(key, null);
        if (value == null) {
            return RingtoneManager.getDefaultUri(type);
        }
        // A non-empty value is parsed as it is, with no check that the ringtone still exists.
        return TextUtils.isEmpty(value) ? null : Uri.parse(value);
    }

    // Control buttons

    public byte[] getCenterCommand() {
        // get(0) takes the first command when several are stored; with the default this is {0x04,
        // 0x01}.
        return getCommands(KEY_CENTER_COMMAND, DEFAULT_CENTER_COMMAND).get(0);
    }

    public List<byte[]> getBottomLeftCommands() {
        return getCommands(KEY_BOTTOM_LEFT_COMMANDS, DEFAULT_BOTTOM_LEFT_COMMANDS);
    }

    public List<byte[]> getBottomRightCommands() {
        return getCommands(KEY_BOTTOM_RIGHT_COMMANDS, DEFAULT_BOTTOM_RIGHT_COMMANDS);
    }

    public void setCenterCommand(byte[] command) {
        // Stored as a list of one, so the same hex form serves all three keys.
        putCommands(KEY_CENTER_COMMAND, Collections.singletonList(command));
    }

    public void setBottomLeftCommands(List<byte[]> commands) {
        putCommands(KEY_BOTTOM_LEFT_COMMANDS, commands);
    }

    public void setBottomRightCommands(List<byte[]> commands) {
        putCommands(KEY_BOTTOM_RIGHT_COMMANDS, commands);
    }

    /**
     * Stores the commands in the form getCommands reads: hex byte pairs, separated by commas.
     */
    private void putCommands(String key, List<byte[]> commands) {
        StringBuilder value = new StringBuilder();
        for (byte[] command : commands) {
            // The comma goes before every command except the first, so there is no trailing
            // separator.
            if (value.length() > 0) {
                value.append(',');
            }
            for (byte b : command) {
                // b & 0xFF gives the unsigned value 0 to 255, so %02x always prints two digits.
                // Locale.US keeps the digits ASCII. Example: {0x10, 0x01} and {0x15, 0x01} give
                // "1001,1501".
                value.append(String.format(Locale.US, "%02x", b & 0xFF));
            }
        }
        // An empty list stores an empty string, which getCommands reads back as one zero-length
        // command, so getCenterCommand then returns an empty array.
        preferences.edit().putString(key, value.toString()).apply();
    }

    private List<byte[]> getCommands(String key, String defaultValue) {
        List<byte[]> commands = new ArrayList<>();
        // split drops trailing empty pieces, so "0401," reads back as a single command.
        for (String hex : preferences.getString(key, defaultValue).split(",")) {
            // Integer division drops a final odd digit: "041" gives {0x04}. A pair that is not hex
            // throws NumberFormatException.
            byte[] command = new byte[hex.length() / 2];
            for (int i = 0; i < command.length; i++) {
                // parseInt yields 0 to 255, and the cast wraps values above 127 to negative bytes:
                // "c8" gives (byte) -56.
                command[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            commands.add(command);
        }
        return commands;
    }

    private int getInt(String key, int defaultValue) {
        // ListPreference stores strings, so the default is turned into a string and parsed back
        // the same way as a stored value.
        return Integer.parseInt(preferences.getString(key, String.valueOf(defaultValue)));
    }
}
