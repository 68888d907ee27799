/*
 * Renders a telemetry snapshot onto a motorcycle status screen, in the same way as the jet-ski
 * skin but with bike drawables, bike theme attributes and its own layout. The binding class fills
 * the view fields and initViews creates the EventState. Each applyTelemetry call updates that
 * EventState from the snapshot's events, then sets every icon's visibility and image and every
 * text value from telemetry flags combined with the alarm flags EventState reports. State carried
 * between calls is limited to the EventState and engineAnimating.
 */
package ru.melritra.pan.pandorabt.fragment.skins;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.EventState;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;

public class MotoSkinFragment extends BaseSkinFragment {

    /**
     * Package-private so MotoSkinFragment_ViewBinding, in the same package, can assign these views
     * by layout id and clear them on unbind.
     */
    ImageView engine;
    ImageView movingSens;
    ImageView angleSens;
    ImageView ignition;
    ImageView brake;
    ImageView clutch;
    ImageView trunk;
    ImageView extSensor;
    ImageView shockSensor;
    ImageView alarmMode;
    TextView fuelValue;
    LinearLayout fuelPanel;
    TextView outTempValue;
    TextView engineTempValue;
    TextView accumValue;
    RelativeLayout autostartTimeLayout;
    TextView timeValue;

    /**
     * Set when the start animation is launched and reset only when a stop event is shown, so a
     * steadily running engine does not restart the animation on each snapshot.
     */
    private boolean engineAnimating = false;
    /**
     * Built in initViews; applyTelemetry calls it immediately, so telemetry must not arrive before
     * initViews has run.
     */
    private EventState eventState;
    /**
     * Never set to true in this class; the ignition and brake icons take their alarm from
     * eventState.
     */
    private boolean ignitionState = false;
    private boolean brakeState = false;

    @Override
    protected void initViews(Bundle saveInstanceState) {
        eventState = new EventState();
    }

    @Override
    public void applyTelemetry(Telemetry telemetry) {
        // Runs before any eventState query below, since they all read the alarm flags this update
        // produces; moving it later would render the previous snapshot's alarms.
        eventState.update(telemetry.getEvents());

        // A single icon stands for the trunk or the hood; either being open shows it.
        updateTrunk(telemetry.isTrunkOpen() || telemetry.isHoodOpen(), eventState.isTrunkAlarm());
        updateAlarmMode(telemetry.isProgramMode(), telemetry.isServiceMode(), telemetry.isArmed(), telemetry.isActiveSecure());
        updateExtSensor(telemetry.isExtSensorMainZoneEnabled(), telemetry.isExtSensorAlertZoneEnabled(), eventState.isExtSensorMainZoneAlarm(), eventState.isExtSensorAlertZoneAlarm());
        updateShockSensor(telemetry.isShockSensorMainZoneEnabled(), telemetry.isShockSensorAlertZoneEnabled(), eventState.isShockSensorMainZoneAlarm(), eventState.isShockSensorAlertZoneAlarm());
        updateEngine(telemetry.isEngineRunning() && !telemetry.isEngineStartedByKey(), eventState.isEngineStopped());
        updateEngineTemp(telemetry.getEngineTemp());
        // whole volts are at index 1, the fractional part at index 0
        accumValue.setText((int) telemetry.getBatteryVoltage()[1] + "," + (int) telemetry.getBatteryVoltage()[0] + "V");

        int fuelType = Application.getInstance().getSettingManager().getFuelUnit();
        // Setting 0 appends a percent sign and any other value appends the liter label, e.g. a
        // level of 55 gives "55%" or 55 followed by that label.
        updateFuel(telemetry.getFuelLevel(), fuelType == 0 ? "%" : fuelValue.getContext().getString(R.string.liter_label));

        updateBrake(telemetry.isBrakeOn(), eventState.isBrakeAlarm());
        updateIgnition(telemetry.isIgnitionOn(), eventState.isIgnitionAlarm());

        // Visibility comes from any of the four door flags; the alarm argument is equivalent to at
        // least one door open while the door alarm is triggered, with every term evaluated because
        // | does not short-circuit.
        updateClutch(telemetry.isFrontLeftDoorOpen() || telemetry.isFrontRightDoorOpen() || telemetry.isRearLeftDoorOpen() || telemetry.isRearRightDoorOpen(),
                (telemetry.isFrontLeftDoorOpen() && telemetry.isDoorAlarmTriggered()) | (telemetry.isFrontRightDoorOpen() && telemetry.isDoorAlarmTriggered()) |
                        (telemetry.isRearLeftDoorOpen() && telemetry.isDoorAlarmTriggered()) | (telemetry.isRearRightDoorOpen() && telemetry.isDoorAlarmTriggered()));

        // These icons exist only for alarms, showing while EventState reports one; INVISIBLE keeps
        // their space in the layout.
        movingSens.setVisibility(eventState.isMovingSensorAlarm() ? View.VISIBLE : View.INVISIBLE);
        angleSens.setVisibility(eventState.isAngleSensorAlarm() ? View.VISIBLE : View.INVISIBLE);

        updateOutTemp(telemetry.getOutsideTemp());
        // Same running-and-not-started-by-key condition as updateEngine, so the time row only
        // shows alongside the engine's running state.
        updateAutostartTime(telemetry.isEngineRunning() && !telemetry.isEngineStartedByKey(), telemetry.getAutostartTime());
    }

    private void updateClutch(boolean clutchOn, boolean eventClutch) {
        clutch.setVisibility(clutchOn || eventClutch ? View.VISIBLE : View.INVISIBLE);
        // The image is assigned regardless of visibility, so a hidden icon already has the right
        // image when it reappears; alarm uses a fixed drawable, normal follows the theme.
        clutch.setImageResource(eventClutch ? R.drawable.bike_clutch_alarm : ThemeResUtil.getThemeAttrResId(R.attr.bike_clutch_on, getContext()));
    }

    /**
     * Starts hidden. A stop event overrides engineOn and shows the themed stop image, resetting
     * engineAnimating. A running engine shows the start animation and starts it only if not
     * already animating. When neither holds, the icon stays hidden and engineAnimating is
     * untouched, so the next run without a stop event keeps the existing drawable without
     * restarting it.
     */
    private void updateEngine(boolean engineOn, boolean engineStartEvent) {
        Application.getInstance().getSettingManager().isAutostartEnabled();

        engine.setVisibility(View.INVISIBLE);

        if (engineStartEvent) {
            engine.setVisibility(View.VISIBLE);
            engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.bike_engine_stop, getContext()));
            engineAnimating = false;
        } else if (engineOn) {
            engine.setVisibility(View.VISIBLE);
            if (!engineAnimating) {
                engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.bike_engine_start_animation, getContext()));
                // The theme attribute must resolve to a drawable implementing Animatable, or this
                // cast throws ClassCastException.
                Animatable animation = (Animatable) engine.getDrawable();
                animation.start();
                engineAnimating = true;
            }
        }
    }

    private void updateBrake(boolean brakeOn, boolean eventBrake) {
        brake.setVisibility((brakeOn || eventBrake) ? View.VISIBLE : View.INVISIBLE);
        brake.setImageResource(eventBrake ? R.drawable.bike_brake_alarm : ThemeResUtil.getThemeAttrResId(R.attr.bike_brake_on, getContext()));
    }

    private void updateIgnition(boolean ignitionOn, boolean eventIgnition) {
        ignition.setVisibility(ignitionOn || eventIgnition ? View.VISIBLE : View.INVISIBLE);
        ignition.setImageResource(eventIgnition ? R.drawable.bike_ignition_alarm : ThemeResUtil.getThemeAttrResId(R.attr.bike_ignition, getContext()));
    }

    private void updateTrunk(boolean trunkOn, boolean eventTrunk) {
        trunk.setVisibility((trunkOn || eventTrunk) ? View.VISIBLE : View.INVISIBLE);
        trunk.setImageResource(eventTrunk ? R.drawable.bike_trunk_alarm : ThemeResUtil.getThemeAttrResId(R.attr.bike_trunk_opened, getContext()));
    }

    private void updateExtSensor(boolean mainZone, boolean alertZone, boolean mainEvent, boolean alertEvent) {
        extSensor.setVisibility(mainZone || alertZone || mainEvent || alertEvent ? View.VISIBLE : View.INVISIBLE);
        // Main-zone alarm beats alert-zone alarm, which beats the themed off image; that off image
        // is the main-zone one when the main zone is enabled, else the alert-zone one, which also
        // stays on a hidden icon.
        if (mainEvent)
            extSensor.setImageResource(R.drawable.bike_ext_sensor_main_zone_alarm);
        else if (alertEvent)
            extSensor.setImageResource(R.drawable.bike_ext_sensor_alert_zone_alarm);
        else
            extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(mainZone ? R.attr.bike_ext_sensor_main_zone_off : R.attr.bike_ext_sensor_alert_zone_off, getContext()));
    }

    private void updateShockSensor(boolean mainZone, boolean alertZone, boolean mainEvent, boolean alertEvent) {
        shockSensor.setVisibility(mainZone || alertZone || mainEvent || alertEvent ? View.VISIBLE : View.INVISIBLE);
        // Identical priority to updateExtSensor, applied to the shock sensor drawables and
        // attributes.
        if (mainEvent)
            shockSensor.setImageResource(R.drawable.bike_sensor_main_zone_alarm);
        else if (alertEvent)
            shockSensor.setImageResource(R.drawable.bike_sensor_alert_zone_alarm);
        else
            shockSensor.setImageResource(ThemeResUtil.getThemeAttrResId(mainZone ? R.attr.bike_sensor_main_zone_off : R.attr.bike_sensor_alert_zone_off, getContext()));
    }

    private void updateFuel(byte fuelPercent, String type) {
        // A byte is printed as a signed decimal, so the value shown always lies between -128 and
        // 127.
        fuelValue.setText(String.valueOf(fuelPercent) + type);
    }

    private void updateEngineTemp(byte engineTemp) {
        // Formatted with the default locale; an engine temperature byte of 90 shows as "90°C".
        engineTempValue.setText(String.format("%d°C", engineTemp));
    }

    private void updateOutTemp(byte temp) {
        outTempValue.setText(String.format("%d°C", temp));
    }

    private void updateAutostartTime(boolean autostartOn, short autostartTime) {
        // The value -1 means no time; GONE takes the row out of the layout entirely, unlike the
        // INVISIBLE used for the icons.
        if (!autostartOn || autostartTime == -1) {
            autostartTimeLayout.setVisibility(View.GONE);
            timeValue.setText("");
        } else {
            autostartTimeLayout.setVisibility(View.VISIBLE);
            // Divides by 60 into two zero-padded fields, e.g. 75 gives "01:15".
            timeValue.setText(String.format("%02d:%02d", autostartTime / 60, autostartTime % 60));
        }
    }

    private void updateAlarmMode(boolean autoFalseToTrue, boolean autoTrueToFalse, boolean isArmed, boolean isArmedBySh) {
        // Always visible. The arguments arrive as program mode, service mode, armed and
        // active-secure, and are checked in that order of priority, with active-secure choosing
        // the variant of the armed image; if none hold, the off image is shown.
        alarmMode.setVisibility(View.VISIBLE);

        if (autoFalseToTrue)
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.bike_program_mode, getContext()));
        else if (autoTrueToFalse)
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.bike_to_mode, getContext()));
        else if (isArmed)
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(isArmedBySh ? R.attr.bike_alarm_active_secure : R.attr.bike_alarm_on, getContext()));
        else
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.bike_alarm_off, getContext()));
    }

    @Override
    public int getTitleResId() {
        // Zero is never a valid Android resource id, so no title is offered.
        return 0;
    }

    @Override
    protected void preBindSetup() {
    }

    @Override
    public int getLayoutId() {
        // Every id looked up by MotoSkinFragment_ViewBinding must exist in this layout with the
        // matching view type, or binding fails.
        return R.layout.fragment_control_moto_skin;
    }
}
