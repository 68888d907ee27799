/*
 * Turns telemetry readings into display choices: a dBm signal value and a voltage reading are
 * bucketed into levels 0 to 4, and each level plus the theme suffix from the application's setting
 * manager forms a resource name that is looked up at run time. State bytes map to string names the
 * same way, falling back to the text of relay_state_0. Other methods place labels on rings around
 * a centre point. The short methods at the end only forward to these helpers.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;

public class TelemetryUtil {

    /**
     * Ascending dBm band edges; rssiToLevel compares against them in order, each neighbouring pair
     * bounding one level.
     */
    private static int rssiFloor = -90;
    private static int rssiLow = -80;
    private static int rssiMid = -70;
    private static int rssiHigh = -60;
    private static int rssiStrong = -50;

    /**
     * Gives the left edge of a label centred on a ring point around cP; label_size/2 is integer
     * division, so an odd size of 25 shifts the label by 12, not 12.5.
     */
    public static float computeLabelX(byte numSideAxis, int angle, float cP, int label_size, float r1, float r2, float r3){
        // Steps of 30 degrees starting at 60, so index 0 gives 60 and 1 gives 90; Math.abs folds
        // negative results, so index -3 gives |-90 + 60| = 30.
        angle = Math.abs(angle*30 + 60);
        float cosValue = (float) Math.cos(Math.toRadians(angle));
        float x;
        // The radius is the r1/r2 midpoint for 0 and any unlisted value, r2 for 1, the r2/r3
        // midpoint for 2 and r3 for 3. With cP 100, label_size 20, r1 80, r2 60 and index 0, the
        // radius is 70, cos 60° = 0.5 and x = 100 - 10 - 35 = 55.
        switch (numSideAxis) {
            case 0:
                x = cP - label_size/2 - cosValue * (r1 - (r1 - r2) /2);
                break;
            case 1:
                x = cP - label_size/2 - cosValue * r2;
                break;
            case 2:
                x = cP - label_size/2 - cosValue * (r2 - (r2 - r3) /2);
                break;
            case 3:
                x = cP - label_size/2 - cosValue * r3;
                break;
            default:
                x = cP - label_size/2 - cosValue * (r1 - (r1 - r2) /2);
                break;
        }
        return x;
    }

    /**
     * Same angle and radius rules as computeLabelX, but the sine term is added, so the numbers of
     * that example give y = 100 - 10 + 0.866 * 70 ≈ 150.6.
     */
    public static float computeLabelY(byte numSideAxis, int angle, float cP, int label_size, float r1, float r2, float r3){
        angle = Math.abs(angle*30 + 60);

        float sinValue = (float) Math.sin(Math.toRadians(angle));
        float y;
        switch (numSideAxis) {
            case 0:
                y = cP - label_size/2 + sinValue * (r1 - (r1 - r2) /2);
                break;
            case 1:
                y = cP - label_size/2 + sinValue * r2;
                break;
            case 2:
                y = cP - label_size/2 + sinValue * (r2 - (r2 - r3) /2);
                break;
            case 3:
                y = cP - label_size/2 + sinValue * r3;
                break;
            default:
                y = cP - label_size/2 + sinValue * (r1 - (r1 - r2) /2);
                break;
        }

        return  y;
    }


    /**
     * Uses steps of 60 degrees and only two rings: 0 and any unlisted value use the r1/r2
     * midpoint, and 1 uses the r2/r3 midpoint. With the computeLabelX numbers and index 1, cos
     * 120° = -0.5 gives x = 100 - 10 + 35 = 125.
     */
    public static float computeLabelXAlt(byte numSideAxis, int angle, float cP, int label_size, float r1, float r2, float r3){
        angle = Math.abs(angle*60 + 60);
        float cosValue = (float) Math.cos(Math.toRadians(angle));
        float x;
        switch (numSideAxis) {
            case 0:
                x = cP - label_size/2 - cosValue * (r1 - (r1 - r2) /2);
                break;
            case 1:
                x = cP - label_size/2 - cosValue * (r2 - (r2 - r3) /2);;
                break;
            default:
                x = cP - label_size/2 - cosValue * (r1 - (r1 - r2) /2);
                break;
        }
        return x;
    }


    /**
     * Here the sine term is subtracted rather than added, so index 1 with the same numbers gives y
     * = 100 - 10 - 0.866 * 70 ≈ 29.4.
     */
    public static float computeLabelYAlt(byte numSideAxis, int angle, float cP, int label_size, float r1, float r2, float r3){
        angle = Math.abs(angle*60 + 60);

        float sinValue = (float) Math.sin(Math.toRadians(angle));
        float y;
        switch (numSideAxis) {
            case 0:
                y = cP - label_size/2 - sinValue * (r1 - (r1 - r2) /2);
                break;
            case 1:
                y = cP - label_size/2 - sinValue * (r2 - (r2 - r3) /2);
                break;
            default:
                y = cP - label_size/2 - sinValue * (r1 - (r1 - r2) /2);
                break;
        }

        return  y;
    }

    /**
     * Below -90 gives 0, and each ten-dB band up to -60 adds one level; -60 and stronger give 4
     * because the last band and the fall-through both return 4. Example: -75 lies in [-80, -70)
     * and gives 2.
     */
    static int rssiToLevel(int rssi) {

        if (rssi < rssiFloor) {
            return 0;
        }

        if (rssi >= rssiFloor && rssi < rssiLow) {
            return 1;
        }

        if (rssi >= rssiLow && rssi < rssiMid) {
            return 2;
        }

        if (rssi >= rssiMid && rssi < rssiHigh) {
            return 3;
        }

        if (rssi >= rssiHigh && rssi < rssiStrong) {
            return 4;
        }
        return 4;
    }

    /**
     * Scales the reading to (voltage - 2700) / 3 first, then up to 10 gives 0, 100 and over gives
     * 4, up to 20 gives 1, up to 50 gives 2 and up to 80 gives 3. Example: 2800 gives 33.3 and
     * level 2, 2730 or less gives 0, and 3000 or more gives 4.
     */
    private static int voltageToBatteryLevel(int voltage) {
        double batLevel = (double) (voltage - 2700) / 3.0;

        if (batLevel <= 10) {
                return 0;
        } else if (batLevel >= 100) {
            return 4;
        } else if (batLevel <= 20) {
            return 1;
        } else if (batLevel > 20 && batLevel <= 50) {
            return 2;
        } else if (batLevel > 50 && batLevel <= 80) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has the built name, such as rssi_2 followed by the
     * suffix, so a missing level or suffix yields 0 rather than an exception.
     */
    public static int getRssiIconRes(int rssi, Context context) {

        int level = rssiToLevel(rssi);

        String suffix = Application.getInstance().getSettingManager().getResourceSuffix();

        return context.getResources().getIdentifier(String.format("rssi_%d%s", level, suffix), "drawable", context.getPackageName());
    }

    /**
     * The argument goes into the name unchanged, so it must already be a level; a dBm value like
     * -70 would ask for ic_rssi_-70.
     */
    public static int getRssiMipmapRes(int rssi, Context context) {

        String suffix = Application.getInstance().getSettingManager().getResourceSuffix();

        return context.getResources().getIdentifier(String.format("ic_rssi_%d%s", rssi, suffix), "mipmap", context.getPackageName());
    }

    /**
     * Uses the same voltage buckets as getBatteryIconRes, and the flag picks the online_ or
     * offline_ name.
     */
    public static int getBeaconBatteryIconRes(int voltage, boolean online, Context context) {

        int level = voltageToBatteryLevel(voltage);

        String suffix = Application.getInstance().getSettingManager().getResourceSuffix();

        if (online) {
            return context.getResources().getIdentifier(String.format("online_beacon_battery_%d%s", level, suffix), "drawable", context.getPackageName());
        } else {
            return context.getResources().getIdentifier(String.format("offline_beacon_battery_%d%s", level, suffix), "drawable", context.getPackageName());
        }
    }

    public static int getBatteryIconRes(int voltage, Context context) {

        int level = voltageToBatteryLevel(voltage);

        String suffix = Application.getInstance().getSettingManager().getResourceSuffix();

        return context.getResources().getIdentifier(String.format("ic_battery_%d%s", level, suffix), "drawable", context.getPackageName());
    }

    /**
     * The flag becomes 1 or 0 in relay_state_N, which is looked up as a drawable.
     */
    public static int getRelayStateIconRes(boolean isOn, Context context) {

        String suffix = Application.getInstance().getSettingManager().getResourceSuffix();

        return context.getResources().getIdentifier(String.format("relay_state_%d%s", (isOn ? 1 : 0), suffix), "drawable", context.getPackageName());
    }

    /**
     * Gives the same id as getRssiIconRes for the same rssi.
     */
    public static int getRssiIconResForValue(int rssi, Context context) {
        int level = rssiToLevel(rssi);

        String suffix = Application.getInstance().getSettingManager().getResourceSuffix();

        return context.getResources().getIdentifier(String.format("rssi_%d%s", level, suffix), "drawable", context.getPackageName());
    }

    /**
     * A byte is signed, so values above 127 arrive negative and form names like beacon_state_-1;
     * when no string matches, the text of relay_state_0 is returned.
     */
    public static String getBeaconStateText(byte beaconStateState, Context context) {

        String beaconStateStateformat = String.format("beacon_state_%d", beaconStateState);
        int resId = context.getResources().getIdentifier(beaconStateStateformat, "string", context.getPackageName());

        if (resId > 0) {
            return context.getString(resId);
        }

        return context.getResources().getString(R.string.relay_state_0);
    }

    public static String getRelayStateText(byte relayState, Context context) {

        String relayStateFormat = String.format("relay_state_%d", relayState);
        int resId = context.getResources().getIdentifier(relayStateFormat, "string", context.getPackageName());

        if (resId > 0) {
            return context.getString(resId);
        }

        return context.getResources().getString(R.string.relay_state_0);
    }

    /**
     * Tags sit on the five-step layout, relays on the three-step Alt layout.
     */
    public static float getBeaconX(byte numSideAxis, int angle, float cP, int label_size, float r1, float r2, float r3) {
        return computeLabelX(numSideAxis, angle, cP, label_size, r1, r2, r3);
    }

    public static float getBeaconY(byte numSideAxis, int angle, float cP, int label_size, float r1, float r2, float r3) {
        return computeLabelY(numSideAxis, angle, cP, label_size, r1, r2, r3);
    }

    public static float getRelayX(byte numSideAxis, int angle, float cP, int label_size, float r1, float r2, float r3) {
        return computeLabelXAlt(numSideAxis, angle, cP, label_size, r1, r2, r3);
    }

    public static float getRelayY(byte numSideAxis, int angle, float cP, int label_size, float r1, float r2, float r3) {
        return computeLabelYAlt(numSideAxis, angle, cP, label_size, r1, r2, r3);
    }

    /**
     * These take a level already computed by HelpMethods.rssiToLevel.
     */
    public static int getRssiIcon(int level, Context context) {
        return getRssiMipmapRes(level, context);
    }

    public static int getRssiImageResId(int level, Context context) {
        return getRssiMipmapRes(level, context);
    }

    public static int getRssiLevelImage(int level, Context context) {
        return getRssiMipmapRes(level, context);
    }

    /**
     * Takes the raw RSSI in dBm.
     */
    public static int getSignalImage(byte rssi, Context context) {
        // The byte widens with its sign kept, so dBm values down to -128 reach rssiToLevel intact.
        return getRssiIconResForValue(rssi, context);
    }

    public static int getBatteryIcon(int voltage, Context context) {
        return getBatteryIconRes(voltage, context);
    }

    public static int getVoltageImage(int voltage, Context context) {
        return getBatteryIconRes(voltage, context);
    }

    public static int getVoltageImageResId(int voltage, Context context) {
        return getBatteryIconRes(voltage, context);
    }

    /**
     * A connection flag reuses the relay state drawables, so connected shows relay_state_1.
     */
    public static int getConnectionImage(boolean connected, Context context) {
        return getRelayStateIconRes(connected, context);
    }

    public static String getStateText(byte state, Context context) {
        return getRelayStateText(state, context);
    }

    public static String getConnectionStateText(byte state, Context context) {
        return getRelayStateText(state, context);
    }

    /**
     * Keychain states read the beacon_state strings.
     */
    public static String getKeychainStateText(byte state, Context context) {
        return getBeaconStateText(state, context);
    }

}
