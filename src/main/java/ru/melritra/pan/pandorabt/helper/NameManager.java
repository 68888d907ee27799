/*
 * Maps peripheral addresses to user-given names in a private preferences file, one string entry
 * per address. getDeviceName is an alias of getName.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Names the user gave to peripherals, kept in SharedPreferences under the peripheral address.
 */
public class NameManager {

    private static final String PREFS_NAME = "device_names";

    private final SharedPreferences preferences;

    public NameManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The name saved for the address, or defaultName when none is saved.
     */
    public String getName(String address, String defaultName) {
        return preferences.getString(address, defaultName);
    }

    public String getDeviceName(String address, String defaultName) {
        return getName(address, defaultName);
    }

    /**
     * Saves the name the user gave to the peripheral with this address; an empty name gives it back
     * its default name.
     */
    public void setName(String address, String name) {
        // A name made only of whitespace also removes the entry, so getName falls back to the
        // caller's default. A non-empty name is stored untrimmed, and a null name throws here.
        if (name.trim().isEmpty()) preferences.edit().remove(address).apply();
        else preferences.edit().putString(address, name).apply();
    }
}
