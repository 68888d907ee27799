/*
 * Maps the two event bytes to resources by building a resource name from unsigned code values and
 * asking ThemeResUtil for it. Every public method routes through getEventTitle, getSubStatusText
 * or getEventIcon; the rest are aliases.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;

import ru.melritra.pan.pandorabt.R;

/**
 * Texts and icons of unit events for the status line, the history, the map and notifications.
 * Event data is {sub-code, event code}. Resources are looked up by name: event_{code}_title for
 * the event, event_{code}_{sub}_text for its detail and ic_event_{code} for its icon (codes as
 * unsigned decimals).
 */
public final class EventUtil {

    private EventUtil() {
    }

    /**
     * Java bytes are signed, so code 0x90 would format as -112 without the mask; with it, it gives
     * 144, which matches the resource name.
     */
    private static int unsigned(byte value) {
        return value & 0xFF;
    }

    public static String getEventTitle(byte code, Context context) {
        return ThemeResUtil.getStringByFormat("event_%d_title", new Object[]{unsigned(code)}, context);
    }

    public static String getEventName(byte code, Context context) {
        return getEventTitle(code, context);
    }

    /**
     * The main status line: the title of the last event. The mode flags do not change it.
     */
    public static String getStatusText(byte code, boolean alarm, boolean panic, boolean charge, Context context) {
        return getEventTitle(code, context);
    }

    public static String getEventDescription(byte code, boolean alarm, boolean panic, boolean charge, Context context) {
        return getStatusText(code, alarm, panic, charge, context);
    }

    /**
     * The detail line of an event (its sub-code); empty for a missing text or short data.
     */
    public static String getSubStatusText(boolean panic, boolean charge, byte[] events, Context context) {
        if (events == null || events.length < 2) {
            return "";
        }
        // The event code events[1] comes first in the name and the sub-code events[0] second, e.g.
        // {0x05, 0x03} looks up event_3_5_text. The panic and charge flags are not used.
        return ThemeResUtil.getStringByFormat("event_%d_%d_text", new Object[]{unsigned(events[1]), unsigned(events[0])}, context);
    }

    public static String getEventDescription(boolean panic, boolean charge, byte[] events, Context context) {
        return getSubStatusText(panic, charge, events, context);
    }

    /**
     * Icon of the event code; the plain event placeholder when there is none.
     */
    public static int getEventIcon(byte[] events, Context context) {
        int resId = 0;
        if (events != null && events.length > 1) {
            resId = ThemeResUtil.getDrawableIdByFormat("ic_event_%d", new Object[]{unsigned(events[1])}, context);
        }
        // A result of 0 falls back to the generic icon, and null or short data takes the same
        // path.
        return resId != 0 ? resId : R.drawable.ic_event;
    }

    public static int getEventIconResId(byte[] events, Context context) {
        return getEventIcon(events, context);
    }
}
