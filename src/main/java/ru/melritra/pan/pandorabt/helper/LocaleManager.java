/*
 * Applies the language code saved in the default preferences to the process and to a context.
 * setLocale reads it through getSavedLanguage, makes it the default locale, updates the given
 * context's resources in place and returns a new configuration context. applySavedLocale and
 * applyLocale are aliases that call setLocale.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the app language chosen in the settings (preference "language", a language code such as
 * "ru" or "en"); without a choice the device language is used.
 */
public final class LocaleManager {

    private static final String KEY_LANGUAGE = "language";

    private LocaleManager() {
    }

    public static String getSavedLanguage(Context context) {
        // With no saved choice this returns the current default locale's language, which after an
        // earlier setLocale is the one applied then.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Sets the saved language as the default locale and on the context's resources, and returns a
     * context configured for it, for attachBaseContext.
     */
    public static Context setLocale(Context context) {
        Locale locale = new Locale(getSavedLanguage(context));
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // Works on a copy, so the resources' own configuration only changes through
        // updateConfiguration below.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // The in-place update serves code that keeps using this context; the returned context
        // carries the same configuration for attachBaseContext.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    public static Context applySavedLocale(Context context) {
        return setLocale(context);
    }

    public static Context applyLocale(Context context) {
        return setLocale(context);
    }
}
