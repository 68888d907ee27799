/*
 * Draws the electric-car skin from each Telemetry update. applyTelemetry first feeds the event
 * bytes into the shared EventState. It then runs the main-status, brake/ignition, alarm, sensor
 * and door groups in that order, and each group sets the visibility and image of the bound views.
 * Images are either fixed drawables or theme attributes resolved through ThemeResUtil against
 * getContext(), so updates need an attached context. applyTelemetry reads the injected view fields
 * and the eventState made in initViews, so both must be set before it runs. The fields
 * engineAnimating, charge and soh carry state between updates, so the start animation and the bar
 * images are not restarted or reloaded on every call.
 */
package ru.melritra.pan.pandorabt.fragment.skins;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.EventState;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;

public class ElectroSkinFragment extends BaseSkinFragment {

    ImageView hoodOpened;
    ImageView engine;
    TextView engineRpmValue;
    ImageView chargeImageState;

    /**
     * Set when the start animation is loaded and started, and cleared only when the stop image is
     * drawn. While it stays true, repeated start telemetry keeps the running drawable instead of
     * restarting it.
     */
    private boolean engineAnimating;

    private boolean doorFrontRightAlarm;
    private boolean doorFrontLeftAlarm;
    private boolean doorBackRightAlarm;
    private boolean doorBackLeftAlarm;

    /**
     * Charge percent is split into steps of 8 and capped at 12 bars. The step index picks a
     * charge_state_N drawable by name.
     */
    private final float chargeStepDivisor = 8.f;
    private final int maxChargeBars = 12;
    /**
     * Last charge value drawn. It starts at -1, so the first update loads a bar image for any
     * value except -1.
     */
    private byte charge = -1;

    /**
     * State-of-health percent is split into steps of 20 and capped at 5 bars. The step index picks
     * a soh_state_N drawable.
     */
    private final float sohStepDivisor = 20.f;
    private final int maxSohBars = 5;
    /**
     * Last SOH value drawn. It starts at -1, the same as charge, so the first real value loads an
     * image.
     */
    private byte soh = -1;
    ImageView chargeImageValue;
    TextView chargeValue;
    TextView sohValue;
    ImageView sohImageState;
    TextView batteryTempValue;
    RelativeLayout autostartTimeLayout;
    TextView timeValue;
    ImageView webasto;
    ImageView movingSens;
    ImageView brake;
    ImageView ignition;
    ImageView alarmMode;
    ImageView cabineTemp;
    TextView cabineTempValue;
    ImageView sirenMode;
    ImageView hfLock;
    ImageView hfUnLock;
    ImageView trunk;
    ImageView extSensor;
    ImageView shockSensor;
    ImageView angleSens;
    ImageView doorFrontRight;
    ImageView doorFrontLeft;
    ImageView doorBackRight;
    ImageView doorBackLeft;
    /**
     * Turns the latest event bytes into per-sensor alarm and trigger flags that the update groups
     * read.
     */
    private EventState eventState;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_control_electro_skin;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        eventState = new EventState();
    }

    @Override
    protected void preBindSetup() {

    }

    @Override
    public void applyTelemetry(Telemetry telemetry) {
        // Must run first, because every group below reads flags from eventState, and without it
        // they would show the previous event.
        eventState.update(telemetry.getEventData());
        updateMainStatus(telemetry);
        updateBrakeIgnition(telemetry);
        updateAlarmStatus(telemetry);
        updateSensors(telemetry);
        updateDoors(telemetry);
    }

    /**
     * Works out one alarm flag per door view, then draws all four. The alarm fields are
     * overwritten on every call, so no alarm state is kept from one update to the next.
     */
    private void updateDoors(Telemetry telemetry) {
        final byte[] eventData = telemetry.getEventData();
        // a door event marks exactly that door as alarmed
        if (Arrays.equals(eventData, Units.cmd13_3)
                || Arrays.equals(eventData, Units.cmd12_3)
                || Arrays.equals(eventData, Units.cmd15_3)
                || Arrays.equals(eventData, Units.cmd14_3)) {
            doorFrontRightAlarm = Arrays.equals(eventData, Units.cmd13_3);
            doorFrontLeftAlarm = Arrays.equals(eventData, Units.cmd12_3);
            doorBackRightAlarm = Arrays.equals(eventData, Units.cmd15_3);
            doorBackLeftAlarm = Arrays.equals(eventData, Units.cmd14_3);
        } else {
            // Each branch reads as flag && (gpsValid || engineRunning). For example, the flag true
            // with GPS invalid and the engine running gives an alarm, and the flag true with both
            // false gives none.
            doorFrontRightAlarm = (telemetry.getRearRightDoor() && telemetry.getGpsValid())
                    || (telemetry.getRearRightDoor() && telemetry.getEngineRunning());
            doorFrontLeftAlarm = (telemetry.getRearLeftDoor() && telemetry.getGpsValid())
                    || (telemetry.getRearLeftDoor() && telemetry.getEngineRunning());
            doorBackRightAlarm = (telemetry.getAngleSensor() && telemetry.getGpsValid())
                    || (telemetry.getAngleSensor() && telemetry.getEngineRunning());
            doorBackLeftAlarm = (telemetry.getMotionSensor() && telemetry.getGpsValid())
                    || (telemetry.getMotionSensor() && telemetry.getEngineRunning());
        }
        // The flag that fed the alarm test is also passed as the open state. Inside the helpers
        // the alarm image wins over the opened image.
        updateDoorFrontRight(telemetry.getRearRightDoor(), doorFrontRightAlarm);
        updateDoorFrontLeft(telemetry.getRearLeftDoor(), doorFrontLeftAlarm);
        updateDoorBackRight(telemetry.getAngleSensor(), doorBackRightAlarm);
        updateDoorBackLeft(telemetry.getMotionSensor(), doorBackLeftAlarm);
    }

    /**
     * Picks one of three images. It uses the closed image when the door is neither open nor
     * alarmed, the alarm image whenever alarm is set, and the opened image otherwise. The other
     * three door helpers follow the same rule with their own theme attributes.
     */
    private void updateDoorBackLeft(boolean open, boolean alarm) {
        if (!open && !alarm)
            doorBackLeft.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_back_left_closed, getContext()));
        else
            doorBackLeft.setImageResource(alarm ? ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_back_left_alarm, getContext()) : ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_back_left_opened, getContext()));
    }

    private void updateDoorBackRight(boolean open, boolean alarm) {
        if (!open && !alarm)
            doorBackRight.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_back_right_closed, getContext()));
        else
            doorBackRight.setImageResource(alarm ? ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_back_right_alarm, getContext()) : ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_back_right_opened, getContext()));
    }

    private void updateDoorFrontLeft(boolean open, boolean alarm) {
        if (!open && !alarm)
            doorFrontLeft.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_front_left_closed, getContext()));
        else
            doorFrontLeft.setImageResource(alarm ? ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_front_left_alarm, getContext()) : ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_front_left_opened, getContext()));
    }

    private void updateDoorFrontRight(boolean open, boolean alarm) {
        if (!open && !alarm)
            doorFrontRight.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_front_right_closed, getContext()));
        else
            doorFrontRight.setImageResource(alarm ? ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_front_right_alarm, getContext()) : ThemeResUtil.getThemeAttrResId(R.attr.electro_car_door_front_right_opened, getContext()));
    }

    private void updateSensors(Telemetry telemetry) {
        // The trunk and tailgate flags are merged into one open flag, and the engine flag decides
        // whether an open trunk shows as an alarm.
        updateTrunk(telemetry.getTrunkOpen() || telemetry.getTailgateOpen(), eventState.isTrunkAlarm(), telemetry.getEngineRunning());
        // The last argument ORs alarm-active, lock-fault and service-mode into one motion input.
        updateExtSensor(telemetry.getReady(), telemetry.getValetMode(), eventState.isExtSensorMainZoneAlarm(), eventState.isExtSensorAlertZoneAlarm(), telemetry.getAlarmActive() || telemetry.getLockFault() || telemetry.getServiceMode());
        updateShockSensor(telemetry.getHoodOpen(), telemetry.getPinValid(), eventState.isShockSensorMainZoneAlarm(), eventState.isShockSensorAlertZoneAlarm());
        angleSens.setVisibility(eventState.isAngleSensorTriggered() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A main-zone alarm takes priority over an alert-zone alarm. With neither, the themed
     * main-zone-off image is used when on is set, and the alert-zone-off image otherwise. The view
     * is hidden only when all four inputs are false.
     */
    private void updateShockSensor(boolean on, boolean off, boolean alarm1, boolean alarm2) {
        if (alarm1)
            shockSensor.setImageResource(R.drawable.electro_sensor_main_zone_alarm);
        else if (alarm2)
            shockSensor.setImageResource(R.drawable.electro_sensor_alert_zone_alarm);
        else
            shockSensor.setImageResource(ThemeResUtil.getThemeAttrResId(on ? R.attr.electro_car_sensor_main_zone_off : R.attr.electro_car_sensor_alert_zone_off, getContext()));
        shockSensor.setVisibility((on || off || alarm1 || alarm2) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Uses the same alarm priority as the shock sensor, then picks the idle image by on, then
     * motion, then off. When none of the five inputs is set, no image is assigned and the view is
     * made invisible, so the old image stays but is not shown.
     */
    private void updateExtSensor(boolean on, boolean off, boolean alarm1, boolean alarm2, boolean motion) {
        extSensor.setVisibility((on || off || alarm1 || alarm2 || motion) ? View.VISIBLE : View.INVISIBLE);
        if (alarm1)
            extSensor.setImageResource(R.drawable.electro_ext_sensor_main_zone_alarm);
        else if (alarm2)
            extSensor.setImageResource(R.drawable.electro_ext_sensor_alert_zone_alarm);
        else {
            if (on)
                extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_ext_sensor_main_zone_off, getContext()));
            else {
                if (motion)
                    extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_ext_sensor_main_zone, getContext()));
                else {
                    if (off)
                        extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_ext_sensor_alert_zone_off, getContext()));
                }
            }
        }
    }

    /**
     * Shown when open or alarmed. The alarm drawable is used for an alarm event, or when the trunk
     * is open while the engine runs. For example, open with the engine off shows the themed opened
     * image.
     */
    private void updateTrunk(boolean on, boolean alarm, boolean engine) {
        trunk.setVisibility(on || alarm ? View.VISIBLE : View.INVISIBLE);
        trunk.setImageResource(alarm || (on && engine) ? R.drawable.electro_car_trunk_alarm : ThemeResUtil.getThemeAttrResId(R.attr.electro_car_trunk_opened, getContext()));
    }

    /**
     * The two icons are controlled separately, so both, either one or neither can be visible at
     * once.
     */
    private void updateHfLock(boolean lock, boolean hson) {
        hfLock.setVisibility(lock ? View.VISIBLE : View.INVISIBLE);
        hfUnLock.setVisibility(hson ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When both flags are set, _off wins and the mode-2 image is shown. When neither is set, the
     * view is hidden and its image is left as it was.
     */
    private void updateSirenMode(boolean on, boolean _off) {
        sirenMode.setVisibility(on || _off ? View.VISIBLE : View.INVISIBLE);
        if (_off)
            sirenMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_siren_mode_2, getContext()));
        else
            if (on)
                sirenMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_siren_mode_1, getContext()));
    }

    private void updateAlarmStatus(Telemetry telemetry) {
        updateAlarmMode(telemetry.getProgramMode(), telemetry.getStandby(), telemetry.getEngineRunning(), telemetry.getHoodLocked());
        updateSirenMode(telemetry.getSirenModeOne(), telemetry.getFrontRightDoor());
        updateHfLock(telemetry.getSirenOn(), telemetry.getArmedFlag());
        updateCabinTemp(telemetry.getSignalByte());
    }

    /**
     * The engine and webasto icons take their inverted look from the same extSensor-or-hood-alarm
     * expression that makes the hood image visible, so those icons invert exactly when the hood is
     * shown.
     */
    private void updateMainStatus(Telemetry telemetry) {
        updateHood(telemetry.getExtSensor(), eventState.isHoodAlarm(), telemetry.getEngineRunning());
        updateEngine(
                telemetry.getArmed() && !telemetry.getLights(),
                eventState.isEngineStopEvent(),
                telemetry.getExtSensor() || eventState.isHoodAlarm(),
                telemetry.getCounter());
        updateWebasto(telemetry.getDoorLocked(), telemetry.getExtSensor() || eventState.isHoodAlarm());
        // The status byte is shown as a signed decimal. For example, a byte of -5 prints "-5°C".
        updateBatteryTemp((int) telemetry.getStatusByte());
        updateAutostartTime(telemetry.getArmed() && !telemetry.getLights(), telemetry.getSensorWord());
        updateCharge(telemetry.getVersionByte(), telemetry.getChargePlugConnected());
        updateSoh(telemetry.getExtraByte());
        // The moving-sensor icon is driven only by the event state, not by the telemetry flags.
        movingSens.setVisibility(eventState.isMovingSensorTriggered() ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateBrakeIgnition(Telemetry telemetry) {
        updateBrake(telemetry.getImmobilizer(), eventState.isBrakeAlarm());
        updateIgnition(telemetry.getImmobilized(), eventState.isIgnitionAlarm());
    }

    /**
     * Visible when on or alarmed. The alarm drawable replaces the themed brake image only while
     * the alarm flag is set.
     */
    private void updateBrake(boolean on, boolean alarm) {
        brake.setVisibility(on || alarm ? View.VISIBLE : View.INVISIBLE);
        brake.setImageResource(alarm ? R.drawable.electro_brake_on_alarm : ThemeResUtil.getThemeAttrResId(R.attr.electro_car_brake, getContext()));
    }

    /**
     * Same rule as the brake: visible when on or alarmed, with the alarm drawable used only during
     * an alarm.
     */
    private void updateIgnition(boolean on, boolean alarm) {
        ignition.setVisibility(on || alarm ? View.VISIBLE : View.INVISIBLE);
        ignition.setImageResource(alarm ? R.drawable.electro_ignition_alarm : ThemeResUtil.getThemeAttrResId(R.attr.electro_car_ignition, getContext()));
    }

    /**
     * Picks an image in priority order: program mode, then service mode. Next, when off is set,
     * the active-mode image if lfo is set and the alarm-on image if not. When nothing is set, the
     * alarm-off image is used. The view is always made visible, so one of these images is always
     * shown.
     */
    private void updateAlarmMode(boolean on, boolean lon, boolean off, boolean lfo) {

        alarmMode.setVisibility(View.VISIBLE);

        if (on) {
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_program_mode, getContext()));
        } else if (lon) {
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_alarm_service_mode, getContext()));
        } else {
            if (off) {
                if (lfo)
                    alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_alarm_active_mode, getContext()));
                else
                    alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_alarm_on, getContext()));
            } else {
                alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.electro_car_alarm_off, getContext()));
            }
        }
    }

    /**
     * Prints the Byte as a signed decimal with a degree-Celsius suffix, for example 23 gives
     * "23°C". Both views are forced visible on every update.
     */
    private void updateCabinTemp(Byte cabinTemp) {
        this.cabineTemp.setVisibility(View.VISIBLE);
        this.cabineTempValue.setVisibility(View.VISIBLE);
        this.cabineTempValue.setText(String.format("%d%s", cabinTemp, "\u00B0C"));
    }

    /**
     * off selects the inverted webasto drawable instead of the themed one, while on alone decides
     * visibility.
     */
    private void updateWebasto(boolean on, boolean off) {
        webasto.setImageResource(!off ? ThemeResUtil.getThemeAttrResId(R.attr.webasto, getContext()) : R.drawable.webasto_inversed);
        webasto.setVisibility(on ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * -1 means no time is set. Otherwise timeVal is split by 60 into two zero-padded fields, for
     * example 125 gives "02:05". GONE is used so the hidden layout takes no space.
     */
    private void updateAutostartTime(boolean on, short timeVal) {
        if (on && timeVal != -1) {
            autostartTimeLayout.setVisibility(View.VISIBLE);
            timeValue.setText(String.format("%02d:%02d", timeVal / 60, timeVal % 60));
        } else {
            autostartTimeLayout.setVisibility(View.GONE);
            timeValue.setText("");
        }
    }

    /**
     * Uses GONE rather than INVISIBLE when the hood is neither open nor alarmed. The alarm image
     * also appears when the hood is open while the engine runs.
     */
    private void updateHood(boolean hoodOpen, boolean hoodAlarm, boolean engineOn) {
        hoodOpened.setVisibility(hoodOpen || hoodAlarm ? View.VISIBLE : View.GONE);
        hoodOpened.setImageResource(hoodAlarm || (hoodOpen && engineOn) ? R.drawable.electro_car_hood_alarm : ThemeResUtil.getThemeAttrResId(R.attr.electro_car_hood_opened, getContext()));
    }

    /**
     * The engine view is hidden at the start of each update and shown only for stop or start, and
     * stop wins over start. The start branch loads and starts the animation only once per run, and
     * the cast requires that drawable to implement Animatable. If neither flag is set, the view
     * stays hidden but engineAnimating keeps its value.
     */
    private void updateEngine(boolean startAnimated, boolean stopAnimated, boolean engineInversed, int rpm) {

        Application.getInstance().getSettingManager().getEngineIconMode();
        engine.setVisibility(View.GONE);
        if (stopAnimated) {
            engine.setVisibility(View.VISIBLE);
            engine.setImageResource((!engineInversed ? ThemeResUtil.getThemeAttrResId(R.attr.electro_car_engine_stop, getContext()) : R.drawable.electro_engine_stop_inverse));
            // Resetting here lets the next start reload and restart the animation from its first
            // frame.
            engineAnimating = false;
        } else if (startAnimated) {
            engine.setVisibility(View.VISIBLE);
            if (!engineAnimating) {
                engine.setImageResource((!engineInversed ? ThemeResUtil.getThemeAttrResId(R.attr.electro_car_engine_start_animation, getContext()) : R.drawable.electro_engine_start_animation_inverse));
                ((Animatable) engine.getDrawable()).start();
                engineAnimating = true;
            }
        }
    }

    private void updateBatteryTemp(int value) {
        batteryTempValue.setText(String.format("%d%s", value, "\u00B0C"));
    }

    /**
     * The bar image is reloaded only when value differs from the last call, while the text and
     * plug icon are set every time. The bar count is |value / 8| truncated and capped at 12. For
     * example, 75 gives 9.375, so 9 bars, and 100 gives 12.5, so 12 bars.
     */
    private void updateCharge(byte value, boolean plugOn) {
        if (this.charge != value) {
            int tmp = Math.abs((int) (value / chargeStepDivisor));
            tmp = tmp > maxChargeBars ? maxChargeBars : tmp;
            // The drawable is looked up by name, as charge_state_N plus the theme suffix.
            // getIdentifier returns 0 if no drawable has that name.
            int resId = getContext().getResources().getIdentifier(String.format("charge_state_%d%s", tmp, Application.getInstance().getSettingManager().getThemeSuffix()), "drawable", getContext().getPackageName());
            chargeImageValue.setImageResource(resId);
        }
        chargeValue.setText(value + "%");
        chargeImageState.setImageResource(plugOn ? ThemeResUtil.getThemeAttrResId(R.attr.electro_charge_plug_on, getContext()) : ThemeResUtil.getThemeAttrResId(R.attr.electro_charge_plug, getContext()));
        this.charge = value;
    }

    /**
     * The text is set every time, and the image is reloaded only when the value changes. The bar
     * count is |value / 20| truncated and capped at 5, for example 85 gives 4.25, which selects
     * soh_state_4 plus the theme suffix.
     */
    private void updateSoh(byte value) {
        sohValue.setText(String.valueOf(value + "%"));
        if (soh != value) {
            int tmp = Math.abs((int) (value / sohStepDivisor));
            tmp = tmp > maxSohBars ? maxSohBars : tmp;
            int resId = getContext().getResources().getIdentifier(String.format("soh_state_%d%s", tmp, Application.getInstance().getSettingManager().getThemeSuffix()), "drawable", getContext().getPackageName());
            sohImageState.setImageResource(resId);
        }
        soh = value;
    }

}
