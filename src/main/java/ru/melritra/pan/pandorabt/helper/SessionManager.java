/*
 * Keeps the session in a private preferences file: the unit's address and name as plain strings,
 * and the web account as Gson JSON. Every login-style check reduces to whether an address is
 * stored. saveDevice therefore starts a session and logout ends it; the account plays no part in
 * either. Writes use apply, so readers of the same preferences see them at once while the disk
 * write happens later. logout and openMain then start a screen in a new task.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.activity.search.SearchActivity;
import ru.melritra.pan.pandorabt.entity.SessionDevice;
import ru.melritra.pan.pandorabt.net.entity.Account;

/**
 * Session state kept in SharedPreferences: the chosen unit (address and name) and the web account
 * saved by the login form. The user counts as logged in while a unit is saved, since the main
 * screen and BluetoothService work only with a unit address.
 */
public class SessionManager {

    private static final String PREFS_NAME = "session";
    private static final String KEY_DEVICE_ADDRESS = "device_address";
    private static final String KEY_DEVICE_NAME = "device_name";
    private static final String KEY_ACCOUNT = "account";

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SessionManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return isDeviceSaved();
    }

    /**
     * A session is active, and the unit link may be used, while a unit is saved.
     */
    public boolean isActive() {
        return isLoggedIn();
    }

    public boolean isConnected() {
        return isLoggedIn();
    }

    public boolean isDeviceSaved() {
        // Only the address decides: a unit saved with a null name still counts, but a name alone
        // does not.
        return preferences.getString(KEY_DEVICE_ADDRESS, null) != null;
    }

    public String getDeviceAddress() {
        return preferences.getString(KEY_DEVICE_ADDRESS, null);
    }

    /**
     * The saved unit, or null when none is saved.
     */
    public SessionDevice getDevice() {
        String address = getDeviceAddress();
        // The name is null if none was saved or if saveDevice was given a null name.
        return address == null ? null : new SessionDevice(address, preferences.getString(KEY_DEVICE_NAME, null));
    }

    /**
     * The key under which the current unit's telemetry is stored: its address, or null.
     */
    public String getCurrentDevice() {
        return getDeviceAddress();
    }

    public void saveDevice(SessionDevice device) {
        // Address and name go in one edit, so readers never see a new address with the old name.
        preferences.edit()
                .putString(KEY_DEVICE_ADDRESS, device.getAddress())
                .putString(KEY_DEVICE_NAME, device.getName())
                .apply();
    }

    public void saveAccount(Account account) {
        // Gson maps Account fields by name. When getAccount reads an older save, any field renamed
        // since then comes back null or zero.
        preferences.edit().putString(KEY_ACCOUNT, gson.toJson(account)).apply();
    }

    /**
     * The account saved by the last login, or null.
     */
    public Account getAccount() {
        String json = preferences.getString(KEY_ACCOUNT, null);
        // Stored text that is not valid JSON makes fromJson throw JsonSyntaxException.
        return json == null ? null : gson.fromJson(json, Account.class);
    }

    /**
     * Drops the web account, which is only needed while a clone is being made.
     */
    public void release() {
        // Only the account entry is removed; the unit stays saved, so isLoggedIn is still true.
        preferences.edit().remove(KEY_ACCOUNT).apply();
    }

    /**
     * Forgets the unit and the account, then opens the unit search so a unit can be chosen again.
     */
    public void logout() {
        // clear removes every key of this session file, account included. Other preference files,
        // such as the device names, are left as they are.
        preferences.edit().clear().apply();
        startActivity(SearchActivity.class);
    }

    public void openMain() {
        startActivity(MainActivity.class);
    }

    private void startActivity(Class<?> activityClass) {
        // Started from the application context, so the activity needs a task of its own.
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
