/*
 * Renders a convertible-car dashboard from telemetry. applyTelemetry first feeds the frame's event
 * code into the shared EventState, then runs five update groups. Each group reads Telemetry
 * getters and EventState flags and passes plain booleans and numbers to setter helpers, which
 * toggle visibility, pick images and set text on the bound views. The view fields are filled by
 * the companion binding class, and eventState is created in initViews, so both must happen before
 * the first applyTelemetry. Between frames only the door alarm flags and engineAnimating persist;
 * engineAnimating keeps a running start animation from being restarted on every frame.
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

public class CabrioSkinFragment extends BaseSkinFragment {
    /**
     * View fields are package-private rather than private so the binding class in the same package
     * can assign and clear them.
     */
    ImageView engine;
    ImageView hoodOpened;
    ImageView webasto;
    ImageView accum;
    TextView accumValue;
    ImageView engineTemp;
    TextView engineTempValue;
    TextView engineRpmValue;
    ImageView movingSens;
    RelativeLayout autostartTimeLayout;
    TextView timeValue;
    ImageView brake;
    ImageView parking;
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
    ImageView fuel;
    ImageView angleSens;
    TextView fuelValue;
    ImageView doorFrontRight;
    ImageView doorFrontLeft;
    /**
     * Recomputed on every updateDoors call and read right after, so they never carry a value over
     * from an earlier frame.
     */
    private boolean rightDoorAlarm;
    private boolean leftDoorAlarm;
    /**
     * Created in initViews. applyTelemetry updates it before any helper reads its alarm flags, so
     * every flag reflects the current frame's event code.
     */
    private EventState eventState;
    /**
     * Set once the engine start animation has been started, and cleared only by the engine-off
     * branch; it stops the animation being restarted on each frame.
     */
    private boolean engineAnimating;

    public CabrioSkinFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_control_cabrio_skin;
    }

    @Override
    public int getTitleResId() {
        // No title resource; returns 0.
        return 0;
    }

    @Override
    protected void preBindSetup() {

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A fresh EventState for each view setup; applyTelemetry throws NullPointerException if it
        // runs before this.
        eventState = new EventState();
    }

    @Override
    public void applyTelemetry(Telemetry telemetry) {
        // Must come first: every update below reads eventState flags derived from this event code.
        eventState.update(telemetry.getEventCode());
        updateExterior(telemetry);
        updateCabrioDoorsAndHood(telemetry);
        updateSecondaryStatus(telemetry);
        updateSensorsAndFuel(telemetry);
        updateDoors(telemetry);
    }

    private void updateSecondaryStatus(Telemetry telemetry) {
        // Arguments map by position: engine-started becomes programMode, engine-stopped
        // serviceMode, engine-running armed and the RPM flag alarmMode.
        setAlarmMode(
                telemetry.getEngineStarted(),
                telemetry.getEngineStopped(),
                telemetry.getEngineRunning(),
                telemetry.getEngineRpm()
        );
        setSirenMode(telemetry.getSirenMode1(), telemetry.getSirenMode2());
        setHfLock(telemetry.getHandsFreeLock(), telemetry.getHandsFreeUnlock());
        setCabineTemp(telemetry.getCabinTemp());
    }

    private void updateSensorsAndFuel(Telemetry telemetry) {
        // Trunk and roof share one image, so either flag counts as opened. The engine-running flag
        // is passed as the ignition argument.
        setTrunkState(
                telemetry.getTrunkOpened() || telemetry.getRoofOpened(),
                eventState.isTrunkAlarm(),
                telemetry.getEngineRunning()
        );
        // The last argument is true when any one of the three ext-sensor enable flags is set.
        setExtSensor(
                telemetry.getExtSensorMainZoneOff(),
                telemetry.getExtSensorAlertZoneOff(),
                eventState.isExtSensorMainZoneAlarm(),
                eventState.isExtSensorAlertZoneAlarm(),
                telemetry.getExtSensorEnabled() || telemetry.getExtSensorMainZoneOn() || telemetry.getExtSensorAlertZoneOn()
        );
        setShockSensor(
                telemetry.getShockSensorMainZoneOff(),
                telemetry.getShockSensorAlertZoneOff(),
                eventState.isShockSensorMainZoneAlarm(),
                eventState.isShockSensorAlertZoneAlarm()
        );
        // A fuel unit setting of 0 shows a percent sign; any other value shows the localized liter
        // label.
        int i = Application.getInstance().getSettingManager().getFuelUnit();
        setFuel(telemetry.getFuelLevel(), i == 0 ? "%" : fuel.getContext().getString(R.string.liter_label));
        // The angle sensor icon shows only while an angle sensor alarm is active.
        angleSens.setVisibility(!eventState.isAngleSensorAlarm() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Alarm takes precedence over opened: opened=false with alarm=true still shows the open-alarm
     * image. The closed image appears only when both are false.
     */
    private void setDoorFrontRight(boolean opened, boolean alarm) {
        if (opened || alarm)
            doorFrontRight.setImageResource(alarm?
                    ThemeResUtil.getThemeAttrResId(R.attr.cabrio_door_front_right_opened_alarm, getContext()):ThemeResUtil.getThemeAttrResId(R.attr.cabrio_door_front_right_opened, getContext()));
        else
            doorFrontRight.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.cabrio_door_front_right_closed, getContext()));
    }

    /**
     * Visibility and image are set in two passes with the same conditions, and the second pass
     * decides what is shown. Image precedence is main-zone alarm, then alert-zone alarm; otherwise
     * opened picks the main-zone-off image and anything else the alert-zone-off image.
     */
    private void setShockSensor(boolean opened, boolean alarm, boolean mainAlarm, boolean alertAlarm) {
        shockSensor.setVisibility((!opened && !alarm && !mainAlarm && !alertAlarm) ? View.INVISIBLE : View.VISIBLE);
        if (mainAlarm)
            shockSensor.setImageResource(R.drawable.sensor_main_zone_alarm);
        else if (alertAlarm)
            shockSensor.setImageResource(R.drawable.sensor_alert_zone_alarm);
        else
            shockSensor.setImageResource((opened ? R.drawable.sensor_main_zone_off_blue : R.drawable.sensor_alert_zone_off_blue));
        // Final pass: its fallback images come from theme attributes instead of the fixed blue
        // drawables above.
        shockSensor.setVisibility((alarm || opened || mainAlarm || alertAlarm) ? View.VISIBLE : View.INVISIBLE);
        if (mainAlarm)
            shockSensor.setImageResource(R.drawable.sensor_main_zone_alarm);
        else if (alertAlarm)
            shockSensor.setImageResource(R.drawable.sensor_alert_zone_alarm);
        else
            shockSensor.setImageResource((opened ? ThemeResUtil.getThemeAttrResId(R.attr.sensor_main_zone_off, getContext()) : ThemeResUtil.getThemeAttrResId(R.attr.sensor_alert_zone_off, getContext())));
    }

    /**
     * Icon and value are always made visible. The signed byte prints as is, so -5 gives "-5°C".
     */
    private void setCabineTemp(byte cabineTemp) {
        this.cabineTemp.setVisibility(View.VISIBLE);
        cabineTempValue.setVisibility(View.VISIBLE);
        this.cabineTempValue.setText(String.format("%d%s", cabineTemp, "\u00b0C"));
    }

    /**
     * No separator goes between number and unit: 40 with "%" gives "40%".
     */
    private void setFuel(int fuel, String measure) {
        fuelValue.setVisibility(View.VISIBLE);
        this.fuel.setVisibility(View.VISIBLE);
        fuelValue.setText(String.valueOf(fuel) + measure);
    }

    /**
     * Hidden only when all five flags are false. Image precedence is event, alarm, withoutEvent,
     * cuttingDetect, inoperative. Whenever the view is visible at least one branch sets an image;
     * when it is hidden, the previous image stays.
     */
    private void setExtSensor(boolean withoutEvent, boolean inoperative, boolean event, boolean alarm, boolean cuttingDetect) {
        extSensor.setVisibility((!withoutEvent && !inoperative && !event && !alarm && !cuttingDetect ? View.INVISIBLE : View.VISIBLE));
        if (event)
            this.extSensor.setImageResource(R.drawable.ext_sensor_main_zone_alarm);
        else if (alarm)
            this.extSensor.setImageResource(R.drawable.ext_sensor_alert_zone_alarm);
        else if (withoutEvent)
            this.extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ext_sensor_main_zone_off, getContext()));
        else if (cuttingDetect)
            this.extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ext_sensor_main_zone, getContext()));
        else if (inoperative)
            this.extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ext_sensor_alert_zone_off, getContext()));
    }

    private void setTrunkState(boolean opened, boolean alarm, boolean ignition) {
        // An open roof without alarm hides the roof image
        trunk.setVisibility((opened && !alarm) ? View.INVISIBLE : View.VISIBLE);
        // && binds tighter than ||, so the alarm image shows on alarm, or when the roof is opened
        // while ignition is set. Otherwise the closed image shows. With opened=true and
        // alarm=false the view is already hidden by the line above.
        trunk.setImageResource(ThemeResUtil.getThemeAttrResId((alarm || opened && ignition ? R.attr.cabrio_roof_opened_alarm : R.attr.cabrio_roof_closed), getContext()));
    }

    /**
     * Mode 2 takes precedence over mode 1. With both false the view is hidden and keeps its old
     * image.
     */
    private void setSirenMode(boolean sirenMode1, boolean sirenMode2) {
        sirenMode.setVisibility((sirenMode1 || sirenMode2) ? View.VISIBLE : View.INVISIBLE);
        if (sirenMode2)
            sirenMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.siren_mode_2, getContext()));
        else if (sirenMode1)
            sirenMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.siren_mode_1, getContext()));
    }

    /**
     * The two icons are independent, so both can show at the same time.
     */
    private void setHfLock(boolean hfLock, boolean hfUnLock) {
        this.hfLock.setVisibility(hfLock ? View.VISIBLE : View.INVISIBLE);
        this.hfUnLock.setVisibility(hfUnLock ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The icon is always visible. Program mode and service mode return early, in that order.
     * Otherwise armed picks the active image (alarmMode true) or the on image, and not armed picks
     * the off image.
     */
    private void setAlarmMode(boolean programMode, boolean serviceMode, boolean armed, boolean alarmMode) {
        this.alarmMode.setVisibility(View.VISIBLE);
        if (programMode) {
            this.alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.program_mode, getContext()));
            return;
        }
        if (serviceMode) {
            this.alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.alarm_service_mode, getContext()));
            return;
        }
        this.alarmMode.setImageResource(armed ? ThemeResUtil.getThemeAttrResId(alarmMode ? R.attr.alarm_active_mode : R.attr.alarm_on, getContext())
                : ThemeResUtil.getThemeAttrResId(R.attr.alarm_off, getContext()));

    }

    /**
     * Visible when either flag is set. The alarm uses a fixed drawable; otherwise the image comes
     * from the theme.
     */
    private void setBrake(boolean brakePosition, boolean brakeAlarm) {
        brake.setVisibility((brakePosition || brakeAlarm) ? View.VISIBLE : View.INVISIBLE);
        this.brake.setImageResource((brakeAlarm ? R.drawable.brake_alarm : ThemeResUtil.getThemeAttrResId(R.attr.brake, getContext())));
    }

    private void setParking(boolean parking) {
        this.parking.setVisibility(parking ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same pattern as setBrake: either flag shows the icon, and the alarm picks the fixed alarm
     * drawable.
     */
    private void setIgnition(boolean ignition, boolean ignitionAlarm) {
        this.ignition.setVisibility((ignition || ignitionAlarm) ? View.VISIBLE : View.INVISIBLE);
        this.ignition.setImageResource((ignitionAlarm ? R.drawable.ignition_alarm : ThemeResUtil.getThemeAttrResId(R.attr.ignition, getContext())));
    }

    /**
     * pandora switches the text to the inverse theme colour and the icon to the inverted drawable;
     * e.g. 90 gives "90°C".
     */
    private void setEngineTemp(int temp, boolean pandora) {
        engineTempValue.setText(String.format("%d%s", temp, "\u00b0C"));
        engineTempValue.setTextColor((pandora ? ThemeResUtil.getThemeColor(R.attr.colorPandoraInverse, getContext()) : ThemeResUtil.getThemeColor(R.attr.pandora_color, getContext())));
        engineTemp.setImageResource((pandora ? R.drawable.temp_inversed : ThemeResUtil.getThemeAttrResId(R.attr.temp, getContext())));
    }

    /**
     * accum must hold at least two bytes, or indexing throws ArrayIndexOutOfBoundsException.
     * inBody forces the error text colour. pandora picks the inverted icon in both branches. For
     * example {5, 12} prints "12,5V". The fraction is not zero-padded, so {5, 12} and {50, 12}
     * give "12,5V" and "12,50V".
     */
    private void setAccum(byte[] accum, boolean pandora, boolean inBody) {
        if (inBody) {
            accumValue.setTextColor(getContext().getResources().getColor(R.color.pandora_error_text_color));
            this.accum.setImageResource((pandora ? R.drawable.accum_inversed : R.drawable.accum_alarm));

        } else {
            accumValue.setTextColor(ThemeResUtil.getThemeColor((pandora ? R.attr.colorPandoraInverse : R.attr.pandora_color), getContext()));
            this.accum.setImageResource((pandora ? R.drawable.accum_inversed : ThemeResUtil.getThemeAttrResId(R.attr.accum, getContext())));
        }

        // Byte 1 holds the whole volts, byte 0 the fraction
        accumValue.setText((int) accum[1] + "," + (int) accum[0] + "V");
    }

    /**
     * The layout shows only when autostart is set and time is not -1. time/60 and time%60 become
     * two zero-padded fields, e.g. 135 gives "02:15". Otherwise the layout is GONE, which frees
     * its space, and the text is cleared.
     */
    private void setAutostartTime(boolean autostart, short time) {
        if (autostart && time != -1) {
            autostartTimeLayout.setVisibility(View.VISIBLE);
            this.timeValue.setText(String.format("%02d:%02d", time / 60, time % 60));
        } else {
            autostartTimeLayout.setVisibility(View.GONE);
            this.timeValue.setText("");
        }
    }

    /**
     * The image is chosen before visibility, so it is already current when the icon appears.
     */
    private void setWebasto(boolean webasto, boolean pandora) {
        this.webasto.setImageResource((pandora ? R.drawable.webasto_inversed : ThemeResUtil.getThemeAttrResId(R.attr.webasto, getContext())));
        this.webasto.setVisibility(webasto ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hidden with GONE, not INVISIBLE. The alarm image shows on warningAlarm, or when the hood is
     * opened together with securityAlarm.
     */
    private void setHoodOpened(boolean hoodOpened, boolean warningAlarm, boolean securityAlarm) {
        this.hoodOpened.setVisibility((hoodOpened || warningAlarm) ? View.VISIBLE : View.GONE);
        this.hoodOpened.setImageResource((warningAlarm || hoodOpened && securityAlarm ? R.drawable.porsche_hood_opened_alarm : ThemeResUtil.getThemeAttrResId(R.attr.cabrio_hood_opened, getContext())));
    }

    /**
     * Engine icon and RPM text are hidden first, so if neither on nor off is set both stay gone.
     * off is checked before on. The RPM setting picks the small animation and turns on the RPM
     * text.
     */
    private void setEngineState(boolean on, boolean off, boolean alarmOff, int crankshaftRotationFrequency) {
        boolean engineRpmState = Application.getInstance().getSettingManager().isEngineRpmEnabled();
        int engineAnimationId = engineRpmState ? R.attr.engine_start_small_animation : R.attr.engine_start_animation;
        int engineAnimationResid = engineRpmState ? R.drawable.engine_start_small_animation_inverse : R.drawable.engine_start_animation_inverse;
        engine.setVisibility(View.GONE);
        engineRpmValue.setVisibility(View.GONE);
        if (off) {
            engine.setVisibility(View.VISIBLE);
            engine.setImageResource(alarmOff ? R.drawable.engine_stop_inverse : ThemeResUtil.getThemeAttrResId(R.attr.engine_stop, getContext()));
            // Resetting here lets the next on frame load and start the animation again.
            engineAnimating = false;
        } else if (on) {
            engine.setVisibility(View.VISIBLE);
            if (engineRpmState) {
                engineRpmValue.setVisibility(View.VISIBLE);
                engineRpmValue.setTextColor(alarmOff ? ThemeResUtil.getThemeColor(R.attr.colorPandoraInverse, getContext()) : ThemeResUtil.getThemeColor(R.attr.pandora_color, getContext()));
                // e.g. 800 is shown as "800" above "rpm" on two lines.
                engineRpmValue.setText(String.format("%d\nrpm", crankshaftRotationFrequency));

            }
            // Only the first on frame after a reset loads and starts the animation. The loaded
            // drawable must implement Animatable, or the cast throws ClassCastException.
            if (!engineAnimating) {
                engine.setImageResource(alarmOff ? engineAnimationResid : ThemeResUtil.getThemeAttrResId(engineAnimationId, getContext()));
                ((Animatable) engine.getDrawable()).start();
                engineAnimating = true;
            }
        }
    }

    private void updateExterior(Telemetry telemetry) {
        // Several helpers in this group take the same pandora flag, ext-sensor-or-warning-alarm,
        // which switches them to inverted images and colours.
        setHoodOpened(telemetry.getExtSensor(), eventState.isWarningAlarm(), telemetry.getEngineRunning());
        setAutostartTime(telemetry.getArmed() && !telemetry.getLights(), telemetry.getSensorWord());
        // on is armed with lights off, off is service mode, alarmOff is the pandora flag, and the
        // counter is shown as RPM.
        setEngineState(telemetry.getArmed() && !telemetry.getLights(), eventState.isServiceMode(), telemetry.getExtSensor() || eventState.isWarningAlarm(), telemetry.getCounter());
        setWebasto(telemetry.getDoorLocked(), telemetry.getExtSensor() || eventState.isWarningAlarm());
        // The raw payload supplies the two voltage bytes. The accum alarm or the disarmed state
        // marks the value as an error.
        setAccum(telemetry.getRawPayload(), telemetry.getExtSensor() || eventState.isWarningAlarm(), eventState.isAccumAlarm() || telemetry.getDisarmed());
        // The status byte is shown as the engine temperature.
        setEngineTemp(telemetry.getStatusByte(), telemetry.getExtSensor() || eventState.isWarningAlarm());
        movingSens.setVisibility(
                eventState.isMovingSensorAlarm() ? View.VISIBLE : View.INVISIBLE
        );
    }

    /**
     * Sets the brake, parking and ignition icons from the immobilizer, valet and immobilized
     * flags.
     */
    private void updateCabrioDoorsAndHood(Telemetry telemetry) {
        setBrake(telemetry.getImmobilizer(), eventState.isBrakeAlarm());
        setParking(telemetry.getValetState());
        setIgnition(telemetry.getImmobilized(), eventState.isIgnitionAlarm());
    }


    private void updateDoors(Telemetry telemetry) {
        byte[] status = telemetry.getEventCode();
        // A door event decides the alarm state directly; otherwise it follows the door and alarm flags
        if (Arrays.equals(status, Units.FRONT_RIGHT_DOOR_EVENT) || Arrays.equals(status, Units.FRONT_LEFT_DOOR_EVENT) || Arrays.equals(status, Units.REAR_RIGHT_DOOR_EVENT) || Arrays.equals(status, Units.REAR_LEFT_DOOR_EVENT)) {
            // Only front-door events raise an alarm here, so a rear-door event clears both flags.
            rightDoorAlarm = Arrays.equals(status, Units.FRONT_RIGHT_DOOR_EVENT);
            leftDoorAlarm = Arrays.equals(status, Units.FRONT_LEFT_DOOR_EVENT);
        } else {
            // Without a door event, an opened door alarms when the alarm is active or the engine
            // is running.
            rightDoorAlarm = telemetry.getFrontRightDoorOpened() && telemetry.getAlarmActive() || telemetry.getFrontRightDoorOpened() && telemetry.getEngineRunning();
            leftDoorAlarm = telemetry.getFrontLeftDoorOpened() && telemetry.getAlarmActive() || telemetry.getFrontLeftDoorOpened() && telemetry.getEngineRunning();
        }
        setDoorFrontRight(telemetry.getFrontRightDoorOpened(), rightDoorAlarm);
        setDoorFrontLeft(telemetry.getFrontLeftDoorOpened(), leftDoorAlarm);
    }

    /**
     * Mirrors setDoorFrontRight for the left door.
     */
    private void setDoorFrontLeft(boolean opened, boolean alarm) {
        if (opened || alarm)
            doorFrontLeft.setImageResource(alarm?
                    ThemeResUtil.getThemeAttrResId(R.attr.cabrio_door_front_left_opened_alarm, getContext()):ThemeResUtil.getThemeAttrResId(R.attr.cabrio_door_front_left_opened, getContext()));
        else
            doorFrontLeft.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.cabrio_door_front_left_closed, getContext()));
    }


}
