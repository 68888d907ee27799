/*
 * Converts between epoch time and text or the unit's seconds clock. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package ru.melritra.pan.pandorabt.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the screens and the unit clock.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Formats epoch milliseconds with a SimpleDateFormat pattern in the default locale.
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /**
     * Current time in seconds since 1970, the unit's clock format (see HelpMethods.toDate).
     */
    public static int getCurrentTime() {
        // Dividing by 1000 drops the fraction of a second, e.g. 1500 ms gives 1.
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
