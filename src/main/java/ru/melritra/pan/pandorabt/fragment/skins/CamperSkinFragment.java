/*
 * Draws one telemetry snapshot onto a camper dashboard of icons and text views. applyTelemetry
 * first feeds the snapshot's event bytes to an EventState, then passes telemetry flags and
 * EventState alarm flags through five grouping methods to small per-widget setters. Each setter
 * picks a visibility and either a fixed alarm drawable or one resolved from the current theme. The
 * widget fields are filled by CamperSkinFragment_ViewBinding and eventState is created in
 * initViews, so both must happen before applyTelemetry runs. Between calls only engineStarted
 * carries meaning; it keeps the engine start animation from restarting on every update.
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

public class CamperSkinFragment extends BaseSkinFragment {

    /**
     * View fields are package-private so that CamperSkinFragment_ViewBinding, in the same package,
     * can assign them on bind and set them to null on unbind; after unbind any update here would
     * fail on a null view.
     */
    ImageView engine;
    ImageView hoodOpened;
    ImageView alarmMode;
    ImageView accum;
    TextView accumValue;
    ImageView sirenMode;
    ImageView hfLock;
    ImageView hfUnLock;
    ImageView brake;
    ImageView parking;
    ImageView fuel;
    ImageView extSensor;
    ImageView shockSensor;
    TextView fuelValue;
    ImageView webasto;
    ImageView engineTemp;
    TextView engineTempValue;
    ImageView cabineTemp;
    TextView cabineTempValue;
    ImageView movingSens;
    ImageView angleSens;
    ImageView ignition;
    ImageView trunk;
    ImageView doorFrontRight;
    ImageView doorFrontLeft;
    ImageView doorBackRight;
    ImageView doorBackLeft;
    RelativeLayout autostartTimeLayout;
    TextView timeValue;

    /**
     * Holds the alarm flags decoded from the latest event bytes; it is refreshed once at the top
     * of applyTelemetry and read by the helpers that follow.
     */
    private EventState eventState;

    /**
     * Set once the engine start animation has been launched and cleared only when the engine alarm
     * icon is shown, so repeated running updates leave the animation alone.
     */
    private boolean engineStarted;

    /**
     * Rewritten on every updateDoors call before being read, so their values between calls are not
     * used.
     */
    private boolean doorFrontRightAlarm;
    private boolean doorFrontLeftAlarm;
    private boolean doorBackRightAlarm;
    private boolean doorBackLeftAlarm;


    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_control_camper_skin;
    }


    @Override
    protected void preBindSetup() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // applyTelemetry dereferences eventState without a null check, so it depends on this
        // having run.
        eventState = new EventState();
    }

    @Override
    public void applyTelemetry(Telemetry telemetry) {
        // Must come first: the grouping calls below read alarm flags from eventState, which would
        // otherwise still reflect the previous event.
        eventState.update(telemetry.getEventData());
        updateMainStatus(telemetry);

        updateBrakeAndEngineTemp(telemetry);

        updateSecurityStatus(telemetry);

        updateFuelAndAngle(telemetry);

        updateDoors(telemetry);
    }

    private void updateBrakeAndEngineTemp(Telemetry telemetry) {
        updateBrake(telemetry.getImmobilizer(), eventState.isBrakeAlarm());
        updateParking(telemetry.getValetState());
        updateIgnition(telemetry.getImmobilized(), eventState.isIgnitionAlarm());
    }

    private void updateSecurityStatus(Telemetry telemetry) {
        updateAlarmMode(telemetry.getPanicActive(), telemetry.getChargeOn(), telemetry.getEngineRunning(), telemetry.getHoodLocked());

        updateSiren(telemetry.getSirenModeOne(), telemetry.getFrontRightDoor());

        updateCentralLock(telemetry.getSirenOn(), telemetry.getArmedFlag());

        updateCabineTemp(telemetry.getSignalByte());

    }

    private void updateMainStatus(Telemetry telemetry) {
        updateHood(telemetry.getExtSensor(), eventState.isHoodAlarm(), telemetry.getEngineRunning());
        // The same combined flag, armed and not lights, drives both the engine icon and the
        // autostart time two lines below.
        updateEngine(telemetry.getArmed() && !telemetry.getLights(), eventState.isEngineAlarm());
        updateWebasto(telemetry.getDoorLocked());
        updateAccum(telemetry.getRawPayload(), eventState.isAccumAlarm() || telemetry.getDisarmed());
        setEngineTemp(telemetry.getStatusByte());
        updateAutostartTime(telemetry.getArmed() && !telemetry.getLights(), telemetry.getSensorWord());
        movingSens.setVisibility(eventState.isMovingSensorAlarm() ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateFuelAndAngle(Telemetry telemetry) {
        updateTrunk(telemetry.getDoorAnalog() || telemetry.getStandby(), eventState.isTrunkAlarm(), telemetry.getEngineRunning());
        updateExtSensor(telemetry.getReady(), telemetry.getValetMode(), eventState.isExtSensorMainZoneAlarm(), eventState.isExtSensorAlertZoneAlarm(), telemetry.getAlarmActive() || telemetry.getLockFault() || telemetry.getServiceMode());
        updateShockSensor(telemetry.getHoodOpen(), telemetry.getPinValid(), eventState.isShockSensorMainZoneAlarm(), eventState.isShockSensorAlertZoneAlarm());
        // 0 means the fuel level is shown in percent, otherwise in liters
        int fuelLabelResId = Application.getInstance().getSettingManager().getFuelUnit();
        // With unit 0 and a version byte of 40 the label reads 40%; any other unit appends the
        // localized liter label instead.
        updateFuel(telemetry.getVersionByte(), fuelLabelResId == 0 ? "%" : (fuel.getContext().getString(R.string.liter_label)));
        angleSens.setVisibility(eventState.isAngleSensorAlarm() ? View.VISIBLE : View.INVISIBLE);
    }


    private void updateDoors(Telemetry telemetry) {

        byte[] doorsEvent = telemetry.getEventData();

        // a door alarm event marks exactly that door as alarmed
        if (Arrays.equals(doorsEvent, Units.cmd13_3) ||
                Arrays.equals(doorsEvent, Units.cmd12_3) ||
                Arrays.equals(doorsEvent, Units.cmd15_3) ||
                Arrays.equals(doorsEvent, Units.cmd14_3)) {
            // Flags for doors whose array does not match are cleared, so an alarm event for one
            // door drops any earlier alarm on another.
            doorFrontRightAlarm = Arrays.equals(doorsEvent, Units.cmd13_3);
            doorFrontLeftAlarm = Arrays.equals(doorsEvent, Units.cmd12_3);
            doorBackRightAlarm = Arrays.equals(doorsEvent, Units.cmd15_3);
            doorBackLeftAlarm = Arrays.equals(doorsEvent, Units.cmd14_3);

        } else {
            // Without a door event, a flag is set when its door input is on and getGpsValid or
            // getEngineRunning is true; for example getRearRightDoor true, getGpsValid false and
            // getEngineRunning true gives doorFrontRightAlarm true.
            doorFrontRightAlarm = telemetry.getRearRightDoor() && telemetry.getGpsValid()
                    || telemetry.getRearRightDoor() && telemetry.getEngineRunning();

            doorFrontLeftAlarm = telemetry.getRearLeftDoor() && telemetry.getGpsValid()
                    || telemetry.getRearLeftDoor() && telemetry.getEngineRunning();

            doorBackRightAlarm = telemetry.getAngleSensor() && telemetry.getGpsValid()
                    || telemetry.getAngleSensor() && telemetry.getEngineRunning();

            doorBackLeftAlarm = telemetry.getMotionSensor() && telemetry.getGpsValid()
                    || telemetry.getMotionSensor() && telemetry.getEngineRunning();
        }

        // Each door icon receives its raw input and its alarm flag, and shows when either is set.
        updateDoorFrontRight(telemetry.getRearRightDoor(), doorFrontRightAlarm);

        updateDoorFrontLeft(telemetry.getRearLeftDoor(), doorFrontLeftAlarm);

        updateDoorBackRight(telemetry.getAngleSensor(), doorBackRightAlarm);

        updateDoorBackLeft(telemetry.getMotionSensor(), doorBackLeftAlarm);
    }

    /**
     * Hides the icon with GONE only when the door input and the alarm are both false; otherwise
     * the alarm drawable wins over the theme's opened drawable. The three door setters below
     * follow the same rule.
     */
    private void updateDoorFrontRight(boolean rearRightDoor, boolean alarm) {
        if (!rearRightDoor && !alarm) {
            doorFrontRight.setVisibility(View.GONE);
        } else {
            doorFrontRight.setImageResource(alarm ? R.drawable.camper_left_front_door_alarm : ThemeResUtil.getThemeAttrResId(R.attr.camper_door_front_right_opened, getContext()));
            doorFrontRight.setVisibility(View.VISIBLE);
        }
    }


    private void updateDoorFrontLeft(boolean rearLeftDoor, boolean alarm) {
        if (!rearLeftDoor && !alarm) {
            doorFrontLeft.setVisibility(View.GONE);
        } else {
            doorFrontLeft.setImageResource(alarm ? R.drawable.camper_left_front_door_alarm : ThemeResUtil.getThemeAttrResId(R.attr.camper_door_front_left_opened, getContext()));
            doorFrontLeft.setVisibility(View.VISIBLE);
        }
    }

    private void updateDoorBackRight(boolean angleSensor, boolean alarm) {
        if (!angleSensor && !alarm) {
            doorBackRight.setVisibility(View.GONE);
        } else {
            doorBackRight.setImageResource(alarm ? R.drawable.camper_rigth_back_door_alarm : ThemeResUtil.getThemeAttrResId(R.attr.camper_door_back_right_opened, getContext()));
            doorBackRight.setVisibility(View.VISIBLE);
        }
    }


    private void updateDoorBackLeft(boolean motionSensor, boolean alarm) {
        if (!motionSensor && !alarm) {
            doorBackLeft.setVisibility(View.GONE);
        } else {
            doorBackLeft.setImageResource(alarm ? R.drawable.camper_left_back_door_alarm : ThemeResUtil.getThemeAttrResId(R.attr.camper_door_back_left_opened, getContext()));
            doorBackLeft.setVisibility(View.VISIBLE);
        }
    }

    private void updateWebasto(boolean isLock) {
        webasto.setVisibility(isLock ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows when either flag is set, but the alarm drawable is chosen by brakePedalAfterStart
     * alone, so with only brakePedal set the themed brake image appears.
     */
    private void updateBrake(boolean brakePedal, boolean brakePedalAfterStart) {
        brake.setVisibility(brakePedal || brakePedalAfterStart ? View.VISIBLE : View.INVISIBLE);
        brake.setImageResource(brakePedalAfterStart ? R.drawable.camper_brake_alarm : ThemeResUtil.getThemeAttrResId(R.attr.camper_brake, getContext()));
    }

    private void updateParking(boolean isParking) {
        parking.setVisibility(isParking ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same pattern as updateBrake: visible when either flag is set, alarm drawable only for
     * inmobelizedAfterStart.
     */
    private void updateIgnition(boolean inmobelized, boolean inmobelizedAfterStart) {
        ignition.setVisibility(inmobelized || inmobelizedAfterStart ? View.VISIBLE : View.INVISIBLE);
        ignition.setImageResource(inmobelizedAfterStart ? R.drawable.camper_ignition_alarm : ThemeResUtil.getThemeAttrResId(R.attr.camper_ignition, getContext()));
    }


    private void updateEngine(boolean engineState, boolean engineAlarm) {
        // Hidden first so that with neither engineAlarm nor engineState the icon ends up gone; the
        // alarm branch takes precedence over the running branch.
        engine.setVisibility(View.GONE);
        if (engineAlarm) {
            engine.setVisibility(View.VISIBLE);
            engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.camper_engine_stop, getContext()));
            engineStarted = false;
        } else if (engineState) {
            engine.setVisibility(View.VISIBLE);
            // start the animation only once per engine start
            if (!engineStarted) {
                engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.camper_engine_start_animation, getContext()));
                ((Animatable) engine.getDrawable()).start();
                engineStarted = true;
            }
        }
    }


    /**
     * The alarm drawable is used when the trunk opened after arming, or was open before while the
     * engine runs; for example trunkOpenedBefore true, trunkOpenedAfterArm false and engineRunning
     * false shows the themed opened image.
     */
    private void updateTrunk(boolean trunkOpenedBefore, boolean trunkOpenedAfterArm, boolean engineRunning) {
        trunk.setVisibility(trunkOpenedBefore || trunkOpenedAfterArm ? View.VISIBLE : View.INVISIBLE);
        trunk.setImageResource(trunkOpenedAfterArm || (trunkOpenedBefore && engineRunning) ?
                R.drawable.camper_trunk_alarm : ThemeResUtil.getThemeAttrResId(R.attr.camper_trunk_opened, getContext()));
    }

    /**
     * Same choice rule as updateTrunk, but a hidden hood icon uses GONE, so it takes no layout
     * space, where the trunk icon uses INVISIBLE.
     */
    private void updateHood(boolean hoodOpenedBefore, boolean hoodOpenedAfterArm, boolean engineRunning) {
        hoodOpened.setVisibility(hoodOpenedBefore || hoodOpenedAfterArm ? View.VISIBLE : View.GONE);
        hoodOpened.setImageResource(hoodOpenedAfterArm || (hoodOpenedBefore && engineRunning) ?
                R.drawable.camper_hood_alarm : ThemeResUtil.getThemeAttrResId(R.attr.camper_hood_opened, getContext()));
    }

    /**
     * Error colour and alarm icon when lowSupply, theme colour and icon otherwise; both are set on
     * every call, so a cleared alarm restores the normal look.
     */
    private void updateAccum(byte[] data, boolean lowSupply) {
        if (lowSupply) {
            accumValue.setTextColor(getContext().getResources().getColor(R.color.pandora_error_text_color));
            accum.setImageResource(R.drawable.accum_alarm);
        } else {
            accumValue.setTextColor(ThemeResUtil.getThemeColor(R.attr.pandora_color, getContext()));
            accum.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.accum, getContext()));
        }
        // data needs at least two elements; byte 1 is printed before the comma and byte 0 after
        // it, each as a signed decimal, so {5, 12} reads 12,5V.
        accumValue.setText(data[1] + "," + data[0] + "V");
    }

    /**
     * Visible when any input is set. Image priority is main-zone alarm, then alert-zone alarm,
     * then main-zone off (also chosen for isAlarm), then alert-zone off; when all are false the
     * image is left unchanged but hidden.
     */
    private void updateExtSensor(boolean firstZoneOnBefore, boolean secondZoneOnBefore, boolean firstZoneWasOnAfterArm,
                                 boolean secondZoneWasOnAfterArm, boolean isAlarm) {
        extSensor.setVisibility(firstZoneOnBefore || secondZoneOnBefore || firstZoneWasOnAfterArm || secondZoneWasOnAfterArm || isAlarm ? View.VISIBLE : View.INVISIBLE);
        if (firstZoneWasOnAfterArm) {
            extSensor.setImageResource(R.drawable.camper_ext_sensor_main_zone_alarm);
        } else if (secondZoneWasOnAfterArm) {
            extSensor.setImageResource(R.drawable.camper_ext_sensor_alert_zone_alarm);
        } else if (firstZoneOnBefore || isAlarm) {
            extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.camper_ext_sensor_main_zone_off, getContext()));
        } else if (secondZoneOnBefore) {
            extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.camper_ext_sensor_alert_zone_off, getContext()));
        }
    }

    /**
     * Alarm drawables are chosen first, main zone before alert zone; otherwise the off image
     * depends on firstZoneOnBefore alone and is set even when the icon ends up hidden.
     */
    private void updateShockSensor(boolean firstZoneOnBefore, boolean secondZoneOnBefore, boolean firstZoneWasOnAfterArm,
                                   boolean secondZoneWasOnAfterArm) {
        if (firstZoneWasOnAfterArm) {
            shockSensor.setImageResource(R.drawable.camper_sensor_main_zone_alarm);
        } else if (secondZoneWasOnAfterArm) {
            shockSensor.setImageResource(R.drawable.camper_sensor_alert_zone_alarm);
        } else {
            shockSensor.setImageResource(ThemeResUtil.getThemeAttrResId(firstZoneOnBefore ?
                    R.attr.camper_sensor_main_zone_off : R.attr.camper_sensor_alert_zone_off, getContext()));
        }
        shockSensor.setVisibility(firstZoneOnBefore || secondZoneOnBefore || firstZoneWasOnAfterArm || secondZoneWasOnAfterArm ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Both fuel views are made visible on every call; the text is the number followed directly by
     * initString, with no space between.
     */
    private void updateFuel(int fuelValue, String initString) {
        this.fuelValue.setVisibility(View.VISIBLE);
        fuel.setVisibility(View.VISIBLE);
        this.fuelValue.setText(String.valueOf(fuelValue) + initString);
    }

    private void setEngineTemp(int engineTemp) {
        // An engine temperature of 90 is shown as 90°C; the text colour is reset to the theme
        // colour on every call.
        engineTempValue.setText(String.format("%d%s", engineTemp, "\u00B0" + "C"));
        engineTempValue.setTextColor(ThemeResUtil.getThemeColor(R.attr.pandora_color, getContext()));
    }

    private void updateCabineTemp(Byte cabineTemp) {
        this.cabineTemp.setVisibility(View.VISIBLE);
        cabineTempValue.setVisibility(View.VISIBLE);
        // The boxed Byte is formatted by %d as a signed value, so a reading of -3 shows as -3°C.
        this.cabineTempValue.setText(String.format("%d%s", cabineTemp, "\u00B0" + "C"));
    }

    /**
     * The icon is always made visible; program mode wins over service mode, and only when neither
     * is set do alarmOn and alarmActive pick between the active, on and off images.
     */
    private void updateAlarmMode(boolean program, boolean service, boolean alarmOn, boolean alarmActive) {

        alarmMode.setVisibility(View.VISIBLE);
        if (program) {
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.camper_program_mode, getContext()));
            return;
        }
        if (service) {
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.camper_alarm_service_mode, getContext()));
            return;
        }
        alarmMode.setImageResource(alarmOn ? ThemeResUtil.getThemeAttrResId(alarmActive ? R.attr.camper_alarm_active_mode : R.attr.camper_alarm_on, getContext()) : ThemeResUtil.getThemeAttrResId(R.attr.camper_alarm_off, getContext()));
    }

    /**
     * frontRightDoor takes precedence and selects mode 2 over mode 1; with both false the icon is
     * hidden and its image left as it was.
     */
    private void updateSiren(boolean secondPressed, boolean frontRightDoor) {
        sirenMode.setVisibility(secondPressed || frontRightDoor ? View.VISIBLE : View.INVISIBLE);
        if (frontRightDoor) {
            sirenMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.camper_siren_mode_2, getContext()));
        } else if (secondPressed) {
            sirenMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.camper_siren_mode_1, getContext()));
        }
    }


    /**
     * The two icons are set independently, so both, one or neither can show.
     */
    private void updateCentralLock(boolean centrLockOn, boolean arm) {
        hfLock.setVisibility(centrLockOn ? View.VISIBLE : View.INVISIBLE);
        hfUnLock.setVisibility(arm ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateAutostartTime(boolean engineRunning, short restoreTime) {
        // -1 means no autostart time is set
        if (engineRunning && restoreTime != -1) {
            autostartTimeLayout.setVisibility(View.VISIBLE);
            // restoreTime is treated as a count of minutes, so 125 becomes 02:05.
            int hours = restoreTime / 60;
            int minutes = restoreTime % 60;
            timeValue.setText(String.format("%02d:%02d", hours, minutes));
        } else {
            autostartTimeLayout.setVisibility(View.GONE);
            timeValue.setText("");
        }
    }
}
