/*
 * Keeps a single value, the alarm cause from the last update call. Every getter compares that
 * cause with one constant, so at most one flag is true at a time. update must run for each frame
 * before the flags are read, because the cause persists until the next call.
 */
package ru.melritra.pan.pandorabt.helper;

/**
 * Which alarm the last event of a telemetry frame reports, for the car pictures of the skins.
 * Event data is {sub-code, event code}; alarms are event code 3 with the cause as sub-code
 * (the doors are 0x0C..0x0F, see Units.DOOR_*_EVENT). The skins read each flag under several
 * names; those delegate to one getter.
 */
public class EventState {

    /**
     * Event code expected in events[1]; the cause constants below are compared with events[0].
     */
    private static final byte ALARM_EVENT = 0x03;

    /**
     * LOW_BATTERY has the same value 0x03 as ALARM_EVENT, but it is compared with the other byte
     * of the event.
     */
    private static final byte IGNITION = 0x01;
    private static final byte BRAKE = 0x02;
    private static final byte LOW_BATTERY = 0x03;
    private static final byte MOVING_SENSOR = 0x04;
    private static final byte SHOCK_MAIN_ZONE = 0x05;
    private static final byte SHOCK_ALERT_ZONE = 0x06;
    private static final byte ANGLE_SENSOR = 0x07;
    private static final byte HOOD = 0x08;
    private static final byte TRUNK = 0x09;
    private static final byte EXT_SENSOR_MAIN_ZONE = 0x0A;
    private static final byte EXT_SENSOR_ALERT_ZONE = 0x0B;
    /**
     * ENGINE_STOP follows the door range, so the causes listed here are not contiguous.
     */
    private static final byte ENGINE_STOP = 0x10;

    /**
     * Alarm cause of the last update, or -1 when the event was no alarm.
     */
    private int cause = -1;

    /**
     * Takes the event data of a telemetry frame; null or short data clears every flag.
     */
    public void update(byte[] events) {
        // Example: {0x08, 0x03} sets cause 8 and makes isHoodAlarm true. {0x08, 0x02} is no alarm
        // and clears it, and so does a one-byte array.
        if (events != null && events.length > 1 && events[1] == ALARM_EVENT) {
            // The byte is sign-extended, so causes 0x80..0xFF become negative, and 0xFF reads as
            // -1, the same as no alarm. The door causes 0x0C..0x0F have no getter here.
            cause = events[0];
        } else {
            cause = -1;
        }
    }

    /**
     * The byte constant widens to the same int, so ENGINE_STOP matches a cause of 16.
     */
    private boolean is(byte alarmCause) {
        return cause == alarmCause;
    }

    public boolean isIgnitionAlarm() {
        return is(IGNITION);
    }

    public boolean isBrakeAlarm() {
        return is(BRAKE);
    }

    public boolean isAccumAlarm() {
        return is(LOW_BATTERY);
    }

    public boolean isLowBattery() {
        return isAccumAlarm();
    }

    public boolean isMovingSensorAlarm() {
        return is(MOVING_SENSOR);
    }

    public boolean isMovementDetected() {
        return isMovingSensorAlarm();
    }

    public boolean isMotionEvent() {
        return isMovingSensorAlarm();
    }

    public boolean isMovingSensorTriggered() {
        return isMovingSensorAlarm();
    }

    public boolean isShockSensorMainZoneAlarm() {
        return is(SHOCK_MAIN_ZONE);
    }

    public boolean isMainShockAlarm() {
        return isShockSensorMainZoneAlarm();
    }

    public boolean isShockMainAlarm() {
        return isShockSensorMainZoneAlarm();
    }

    public boolean isShockSensorAlertZoneAlarm() {
        return is(SHOCK_ALERT_ZONE);
    }

    public boolean isAlertShockAlarm() {
        return isShockSensorAlertZoneAlarm();
    }

    public boolean isShockAlertAlarm() {
        return isShockSensorAlertZoneAlarm();
    }

    public boolean isAngleSensorAlarm() {
        return is(ANGLE_SENSOR);
    }

    public boolean isAngleEvent() {
        return isAngleSensorAlarm();
    }

    public boolean isAngleSensorTriggered() {
        return isAngleSensorAlarm();
    }

    public boolean isTiltDetected() {
        return isAngleSensorAlarm();
    }

    public boolean isHoodAlarm() {
        return is(HOOD);
    }

    public boolean isWarningAlarm() {
        return isHoodAlarm();
    }

    public boolean isAlarmTriggered() {
        return isHoodAlarm();
    }

    public boolean isTrunkAlarm() {
        return is(TRUNK);
    }

    public boolean isTrunkEvent() {
        return isTrunkAlarm();
    }

    public boolean isExtSensorMainZoneAlarm() {
        return is(EXT_SENSOR_MAIN_ZONE);
    }

    public boolean isExtSensorMainAlarm() {
        return isExtSensorMainZoneAlarm();
    }

    public boolean isMainZoneAlarm() {
        return isExtSensorMainZoneAlarm();
    }

    public boolean isExtSensorAlertZoneAlarm() {
        return is(EXT_SENSOR_ALERT_ZONE);
    }

    public boolean isExtSensorAlertAlarm() {
        return isExtSensorAlertZoneAlarm();
    }

    public boolean isAlertZoneAlarm() {
        return isExtSensorAlertZoneAlarm();
    }

    public boolean isEngineStopEvent() {
        return is(ENGINE_STOP);
    }

    public boolean isEngineStopped() {
        return isEngineStopEvent();
    }

    public boolean isEngineAlarm() {
        return isEngineStopEvent();
    }

    public boolean isServiceMode() {
        return isEngineStopEvent();
    }
}
