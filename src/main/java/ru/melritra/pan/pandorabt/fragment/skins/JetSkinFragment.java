/*
 * Renders a telemetry snapshot onto a motorcycle status screen. The binding class fills the view
 * fields and initViews creates the EventState. Each applyTelemetry call first feeds the snapshot's
 * events into that EventState, then drives every icon and text value from the telemetry flags and
 * the alarm flags EventState reports. Each update helper chooses visibility from an "on" or alarm
 * condition, and chooses the image from either a fixed jet_ski alarm drawable or a theme attribute
 * resolved through ThemeResUtil. The only state kept between calls is the EventState and the
 * engineAnimating flag.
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

public class JetSkinFragment extends BaseSkinFragment {

    /**
     * View fields are package-private so that JetSkinFragment_ViewBinding, in the same package,
     * can assign them by layout id and null them again on unbind.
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
     * True once the engine start animation has been started and no stop event has been shown
     * since, so repeated running snapshots do not restart the animation on every call.
     */
    private boolean engineAnimating = false;
    /**
     * Created in initViews and dereferenced in applyTelemetry, so initViews must run before the
     * first telemetry arrives.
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
        // Must come first: every eventState query below reads the alarm flags produced by this
        // update, so moving it later would render alarms from the previous snapshot.
        eventState.update(telemetry.getEvents());

        // One icon covers both the trunk and the hood: it shows if either is open.
        updateTrunk(telemetry.isTrunkOpen() || telemetry.isHoodOpen(), eventState.isTrunkAlarm());
        updateAlarmMode(telemetry.isProgramMode(), telemetry.isServiceMode(), telemetry.isArmed(), telemetry.isActiveSecure());
        updateExtSensor(telemetry.isExtSensorMainZoneEnabled(), telemetry.isExtSensorAlertZoneEnabled(), eventState.isExtSensorMainZoneAlarm(), eventState.isExtSensorAlertZoneAlarm());
        updateShockSensor(telemetry.isShockSensorMainZoneEnabled(), telemetry.isShockSensorAlertZoneEnabled(), eventState.isShockSensorMainZoneAlarm(), eventState.isShockSensorAlertZoneAlarm());
        updateEngine(telemetry.isEngineRunning() && !telemetry.isEngineStartedByKey(), eventState.isEngineStopped());
        updateEngineTemp(telemetry.getEngineTemp());
        // whole volts are at index 1, the fractional part at index 0
        accumValue.setText((int) telemetry.getBatteryVoltage()[1] + "," + (int) telemetry.getBatteryVoltage()[0] + "V");

        int fuelType = Application.getInstance().getSettingManager().getFuelUnit();
        // A fuel unit setting of 0 appends a percent sign and any other value appends the liter
        // label, e.g. a level of 40 gives "40%" or 40 followed by that label.
        updateFuel(telemetry.getFuelLevel(), fuelType == 0 ? "%" : fuelValue.getContext().getString(R.string.liter_label));

        updateBrake(telemetry.isBrakeOn(), eventState.isBrakeAlarm());
        updateIgnition(telemetry.isIgnitionOn(), eventState.isIgnitionAlarm());

        // The clutch icon is driven by the four door flags; its alarm condition reduces to at
        // least one door open while the door alarm is triggered, and the non-short-circuit |
        // evaluates every term.
        updateClutch(telemetry.isFrontLeftDoorOpen() || telemetry.isFrontRightDoorOpen() || telemetry.isRearLeftDoorOpen() || telemetry.isRearRightDoorOpen(),
                (telemetry.isFrontLeftDoorOpen() && telemetry.isDoorAlarmTriggered()) | (telemetry.isFrontRightDoorOpen() && telemetry.isDoorAlarmTriggered()) |
                        (telemetry.isRearLeftDoorOpen() && telemetry.isDoorAlarmTriggered()) | (telemetry.isRearRightDoorOpen() && telemetry.isDoorAlarmTriggered()));

        // These two icons have no normal state: they show only while EventState reports their
        // alarm, and INVISIBLE keeps their layout space when hidden.
        movingSens.setVisibility(eventState.isMovingSensorAlarm() ? View.VISIBLE : View.INVISIBLE);
        angleSens.setVisibility(eventState.isAngleSensorAlarm() ? View.VISIBLE : View.INVISIBLE);

        updateOutTemp(telemetry.getOutsideTemp());
        // Uses the same running-and-not-started-by-key condition as updateEngine, so the time row
        // can only appear while the engine icon is in its running state.
        updateAutostartTime(telemetry.isEngineRunning() && !telemetry.isEngineStartedByKey(), telemetry.getAutostartTime());
    }

    private void updateClutch(boolean clutchOn, boolean eventClutch) {
        clutch.setVisibility(clutchOn || eventClutch ? View.VISIBLE : View.INVISIBLE);
        // The image is set even while the icon is hidden, so the right one is already in place
        // when it appears; the alarm image is a fixed drawable while the normal one follows the
        // theme.
        clutch.setImageResource(eventClutch ? R.drawable.jet_ski_clutch_alarm : ThemeResUtil.getThemeAttrResId(R.attr.jet_ski_clutch_on, getContext()));
    }

    /**
     * Hides the icon first. A stop event wins over engineOn and shows the themed stop image.
     * Otherwise, a running engine shows the animated start image and starts it only once per
     * running period. With neither condition the icon stays hidden and engineAnimating keeps its
     * value, so a later run without a stop event reuses the current drawable without restarting
     * it.
     */
    private void updateEngine(boolean engineOn, boolean engineStartEvent) {
        Application.getInstance().getSettingManager().isAutostartEnabled();

        engine.setVisibility(View.INVISIBLE);

        if (engineStartEvent) {
            engine.setVisibility(View.VISIBLE);
            engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.jet_ski_engine_stop, getContext()));
            engineAnimating = false;
        } else if (engineOn) {
            engine.setVisibility(View.VISIBLE);
            if (!engineAnimating) {
                engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.jet_ski_engine_start_animation, getContext()));
                // The cast requires the theme attribute to resolve to a drawable implementing
                // Animatable; otherwise a ClassCastException is thrown.
                Animatable animation = (Animatable) engine.getDrawable();
                animation.start();
                engineAnimating = true;
            }
        }
    }

    private void updateBrake(boolean brakeOn, boolean eventBrake) {
        brake.setVisibility((brakeOn || eventBrake) ? View.VISIBLE : View.INVISIBLE);
        brake.setImageResource(eventBrake ? R.drawable.jet_ski_brake_alarm : ThemeResUtil.getThemeAttrResId(R.attr.jet_ski_brake_on, getContext()));
    }

    private void updateIgnition(boolean ignitionOn, boolean eventIgnition) {
        ignition.setVisibility(ignitionOn || eventIgnition ? View.VISIBLE : View.INVISIBLE);
        ignition.setImageResource(eventIgnition ? R.drawable.jet_ski_ignition_alarm : ThemeResUtil.getThemeAttrResId(R.attr.jet_ski_ignition, getContext()));
    }

    private void updateTrunk(boolean trunkOn, boolean eventTrunk) {
        trunk.setVisibility((trunkOn || eventTrunk) ? View.VISIBLE : View.INVISIBLE);
        trunk.setImageResource(eventTrunk ? R.drawable.jet_ski_trunk_alarm : ThemeResUtil.getThemeAttrResId(R.attr.jet_ski_trunk_opened, getContext()));
    }

    private void updateExtSensor(boolean mainZone, boolean alertZone, boolean mainEvent, boolean alertEvent) {
        extSensor.setVisibility(mainZone || alertZone || mainEvent || alertEvent ? View.VISIBLE : View.INVISIBLE);
        // Image priority is main-zone alarm, then alert-zone alarm, then the themed main-zone off
        // image if the main zone is enabled, else the alert-zone off image, which a hidden icon
        // also keeps.
        if (mainEvent)
            extSensor.setImageResource(R.drawable.jet_ski_ext_sensor_main_zone_alarm);
        else if (alertEvent)
            extSensor.setImageResource(R.drawable.jet_ski_ext_sensor_alert_zone_alarm);
        else
            extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(mainZone ? R.attr.jet_ski_ext_sensor_main_zone_off : R.attr.jet_ski_ext_sensor_alert_zone_off, getContext()));
    }

    private void updateShockSensor(boolean mainZone, boolean alertZone, boolean mainEvent, boolean alertEvent) {
        shockSensor.setVisibility(mainZone || alertZone || mainEvent || alertEvent ? View.VISIBLE : View.INVISIBLE);
        // Same priority order as updateExtSensor, using the shock sensor drawables and theme
        // attributes.
        if (mainEvent)
            shockSensor.setImageResource(R.drawable.jet_ski_sensor_main_zone_alarm);
        else if (alertEvent)
            shockSensor.setImageResource(R.drawable.jet_ski_sensor_alert_zone_alarm);
        else
            shockSensor.setImageResource(ThemeResUtil.getThemeAttrResId(mainZone ? R.attr.jet_ski_sensor_main_zone_off : R.attr.jet_ski_sensor_alert_zone_off, getContext()));
    }

    private void updateFuel(byte fuelPercent, String type) {
        // String.valueOf on a byte prints a signed decimal, so the value shown always lies between
        // -128 and 127.
        fuelValue.setText(String.valueOf(fuelPercent) + type);
    }

    private void updateEngineTemp(byte engineTemp) {
        // String.format uses the default locale; for example, a byte of -5 prints as "-5°C".
        engineTempValue.setText(String.format("%d°C", engineTemp));
    }

    private void updateOutTemp(byte temp) {
        outTempValue.setText(String.format("%d°C", temp));
    }

    private void updateAutostartTime(boolean autostartOn, short autostartTime) {
        // A time of -1 counts as no time. GONE, unlike the INVISIBLE used elsewhere, removes the
        // row from the layout so it takes no space.
        if (!autostartOn || autostartTime == -1) {
            autostartTimeLayout.setVisibility(View.GONE);
            timeValue.setText("");
        } else {
            autostartTimeLayout.setVisibility(View.VISIBLE);
            // Splits the value by 60 into two zero-padded fields, e.g. 135 gives "02:15".
            timeValue.setText(String.format("%02d:%02d", autostartTime / 60, autostartTime % 60));
        }
    }

    private void updateAlarmMode(boolean autoFalseToTrue, boolean autoTrueToFalse, boolean isArmed, boolean isArmedBySh) {
        // The mode icon is always visible. It receives program mode, service mode, armed and
        // active-secure in that order, and checks them with the same priority: program, then
        // service, then armed (active-secure variant if isArmedBySh), otherwise the off image.
        alarmMode.setVisibility(View.VISIBLE);

        if (autoFalseToTrue)
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.jet_ski_program_mode, getContext()));
        else if (autoTrueToFalse)
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.jet_ski_to_mode, getContext()));
        else if (isArmed)
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(isArmedBySh ? R.attr.jet_ski_alarm_active_secure : R.attr.jet_ski_alarm_on, getContext()));
        else
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.jet_ski_alarm_off, getContext()));
    }

    @Override
    public int getTitleResId() {
        // Android never assigns 0 as a resource id, so this skin reports no title.
        return 0;
    }

    @Override
    protected void preBindSetup() {
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that JetSkinFragment_ViewBinding looks up, with the
        // expected view types, or binding fails.
        return R.layout.fragment_control_jet_skin;
    }
}
