/*
 * Stateless helpers used across the app; most delegate to TelemetryUtil, Units, the Application
 * singleton or platform APIs. Several public names are plain aliases of one implementation. The
 * telemetry-based methods read the event bytes as {sub-code, event code} and the state flags of a
 * Telemetry frame.
 */
package ru.melritra.pan.pandorabt.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Date;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.entity.Telemetry;

/**
 * Small shared helpers: signal levels, input patterns, notification icons, unit time stamps and
 * command choice by telemetry state.
 */
public final class HelpMethods {

    /**
     * The star quantifier also accepts an empty string or a lone "+". For example, "+123" matches
     * and "1-23" does not.
     */
    private static final String phonePattern = "^\\+?[0-9]*$";
    private static final String balancePhonePattern = "^[0-9*#+]*$";
    /**
     * Exactly four digits: "0123" matches, while "123" and "12345" do not.
     */
    private static final String pinPattern = "^[0-9]{4}$";

    private HelpMethods() {
    }

    /**
     * RSSI in dBm to an icon level 0..4 (ic_rssi_0..4), the bands TelemetryUtil uses.
     */
    public static int rssiToLevel(int rssi) {
        return TelemetryUtil.rssiToLevel(rssi);
    }

    public static int getRssiLevel(int rssi) {
        return rssiToLevel(rssi);
    }

    /**
     * Phone number check for setting fields: an optional leading plus, then digits.
     */
    public static String getPhonePattern() {
        return phonePattern;
    }

    public static String getPhoneInputType() {
        return getPhonePattern();
    }

    /**
     * Balance request numbers may hold the USSD characters * and # as well.
     */
    public static String getBalancePhonePattern() {
        return balancePhonePattern;
    }

    public static String getPinPattern() {
        return pinPattern;
    }

    /**
     * Scales a bitmap to the large-icon size of a notification; null stays null.
     */
    public static Bitmap prepareLargeIcon(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Resources resources = Application.getInstance().getContext().getResources();
        // The sizes come in pixels for the current density. Both dimensions are set, so a bitmap
        // with another aspect ratio is stretched.
        int width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap toLargeIcon(Bitmap bitmap) {
        return prepareLargeIcon(bitmap);
    }

    public static Bitmap toNotificationIcon(Bitmap bitmap) {
        return prepareLargeIcon(bitmap);
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // The match is by fully qualified class name. On newer Android versions getRunningServices
        // lists only the caller's own services, which covers a service of this app.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A notification is due for live telemetry (header 1) whose event code is one of the codes
     * the notification rules list (Units.supportedCommandCodes) with its rule on.
     */
    public static boolean shouldNotify(Telemetry telemetry) {
        byte[] events = telemetry.getEventData();
        // Header byte 1 marks a live frame. Because of the short-circuit order, events[1] is only
        // read after the null and length checks pass.
        return telemetry.getHeaderByte() == 1 && events != null && events.length > 1
                && Units.supportedCommandCodes.contains(events[1])
                && Application.getInstance().getSettingManager().isNotificationRuleOn(events[1]);
    }

    /**
     * Alarm events (the frames Units.isKnownCommandFrame recognises) are the important ones.
     */
    public static boolean isImportantEvent(byte[] events) {
        return Units.isKnownCommandFrame(events);
    }

    /**
     * Swaps a toggle command for its counterpart in the current state: arm/disarm by the armed
     * flag, horn on/off by the horn flag, lock/unlock by the lock flag. Without telemetry the
     * command is returned as it is.
     */
    public static byte[] adjustCommand(byte[] command, Telemetry telemetry) {
        if (telemetry == null) {
            return command;
        }
        // Commands are compared by content with Arrays.equals, so a copy of a Units array also
        // matches. The first matching rule wins, and the later ones are not checked.
        if (Arrays.equals(command, Units.cmd4_1Alt) && telemetry.getArmed()) {
            return Units.cmd8_1Alt;
        }
        if (Arrays.equals(command, Units.cmd16_1) && telemetry.getHorn()) {
            return Units.cmd32_1;
        }
        if (Arrays.equals(command, Units.cmd21_1) && telemetry.getDoorLocked()) {
            return Units.cmd22_1;
        }
        return command;
    }

    /**
     * Unit time stamp (unsigned seconds since 1970) to a Date.
     */
    public static Date toDate(int seconds) {
        // The mask reads the int as unsigned, so -1 becomes 4294967295 seconds rather than a date
        // before 1970. The long multiply avoids int overflow.
        return new Date((seconds & 0xFFFFFFFFL) * 1000L);
    }

    public static Date convertValue(int seconds) {
        return toDate(seconds);
    }
}
