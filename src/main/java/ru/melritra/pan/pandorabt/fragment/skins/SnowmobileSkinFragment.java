/*
 * Renders a snowmobile dashboard from each telemetry packet. applyTelemetry feeds the packet's
 * event data into an EventState, then passes selected status flags and raw bytes to private update
 * helpers. Those helpers toggle icon visibility, pick themed or alarm drawables and fill the text
 * readouts. The views are injected by the binding class and eventState is created in initViews, so
 * both must exist before any telemetry is applied. Wherever a helper receives an alarm flag, the
 * alarm drawable wins over the themed normal icon. engineAnimating carries state between packets
 * so the engine start animation is started once rather than on every update.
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

public class SnowmobileSkinFragment extends BaseSkinFragment {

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

    private boolean brakeAlarm;
    private boolean ignitionAlarm;
    /**
     * Remembers that the engine start animation is already running, so later packets do not load
     * and start it again; it is cleared when the stop icon is shown.
     */
    private boolean engineAnimating;
    /**
     * Holds event flags decoded from the latest packet; the alarm queries in applyTelemetry read
     * it after each update.
     */
    private EventState eventState;

    @Override
    protected void preBindSetup() {
    }

    @Override
    protected void initViews(Bundle inState) {
        // applyTelemetry dereferences eventState without a null check, so telemetry must not be
        // applied before this runs.
        eventState = new EventState();
    }

    @Override
    public void applyTelemetry(Telemetry data) {

        // Updated first so every eventState query below reflects this packet rather than the
        // previous one.
        eventState.update(data.getEventData());
        updateTrunk(data.getDoorAnalog() || data.getStandby(), eventState.isTrunkAlarm());
        updateAlarmMode(data.getPanicActive(), data.getChargeOn(), data.getEngineRunning(), data.getHoodLocked());
        updateExtSensor(data.getReady(), data.getValetMode(), eventState.isExtSensorMainZoneAlarm(), eventState.isExtSensorAlertZoneAlarm());
        updateShockSensor(data.getHoodOpen(), data.getPinValid(), eventState.isShockSensorMainZoneAlarm(), eventState.isShockSensorAlertZoneAlarm());
        updateAutostartTime(data.getArmed() && !data.getLights(), data.getSensorWord());
        updateEngine(data.getArmed() && !data.getLights(), eventState.isEngineStopped());
        updateEngineTemp(data.getStatusByte());

        // Battery voltage calculate
        accumValue.setText((int) data.getRawPayload()[1] + "," + (int) data.getRawPayload()[0] + "V");

        // Fuel sensor type 0 shows the fuel byte as a percentage, and any other type uses the
        // localized liter label; for example a fuel byte of 45 with type 0 gives "45%".
        int sensorType = Application.getInstance().getSettingManager().getFuelSensorType();

        updateFuel(data.getVersionByte(),
                sensorType == 0 ? "%" : fuelValue.getContext().getString(R.string.liter_label));

        updateBrake(data.getImmobilizer(), brakeAlarm);
        updateIgnition(data.getImmobilized(), ignitionAlarm);
        // The alarm argument is true only when the on argument is true and the GPS fix is valid:
        // rear right door set with GPS valid shows the clutch alarm drawable, while the same door
        // without a fix shows the normal clutch icon.
        updateClutch((data.getRearRightDoor() || data.getRearLeftDoor() || data.getAngleSensor() || data.getMotionSensor()),
                (data.getRearRightDoor() && data.getGpsValid()) || (data.getRearLeftDoor() && data.getGpsValid()) || (data.getAngleSensor() && data.getGpsValid()) || (data.getMotionSensor() && data.getGpsValid()));
        // INVISIBLE rather than GONE keeps the icons' space in the layout, so neighbouring views
        // do not shift as these alarms come and go.
        movingSens.setVisibility(eventState.isMovingSensorAlarm() ? View.VISIBLE : View.INVISIBLE);
        angleSens.setVisibility(eventState.isAngleSensorAlarm() ? View.VISIBLE : View.INVISIBLE);

        updateOutTemp(data.getExtraByte());
    }

    /**
     * Shown when any flag is set. A main-zone alarm takes precedence over an alert-zone alarm, and
     * with neither the themed off icon is chosen by ready: main-zone when ready, alert-zone
     * otherwise.
     */
    private void updateExtSensor(boolean ready, boolean valet, boolean sensorZoneAlarm, boolean alertZoneAlarm) {
        extSensor.setVisibility(ready || valet || sensorZoneAlarm || alertZoneAlarm ? View.VISIBLE : View.INVISIBLE);
        if (sensorZoneAlarm)
            extSensor.setImageResource(R.drawable.snowmobile_ext_sensor_main_zone_alarm);
        else if (alertZoneAlarm)
            extSensor.setImageResource(R.drawable.snowmobile_ext_sensor_alert_zone_alarm);
        else
            extSensor.setImageResource(ThemeResUtil.getThemeAttrResId(ready ? R.attr.snowmobile_ext_sensor_main_zone_off : R.attr.snowmobile_ext_sensor_alert_zone_off, getContext()));
    }

    /**
     * Same rules as updateExtSensor, with hoodOpen choosing between the main-zone and alert-zone
     * off icons when no alarm is active.
     */
    private void updateShockSensor(boolean hoodOpen, boolean pinValid, boolean sensorZoneAlarm, boolean alertZoneAlarm) {
        shockSensor.setVisibility(hoodOpen || pinValid || sensorZoneAlarm || alertZoneAlarm ? View.VISIBLE : View.INVISIBLE);
        if (sensorZoneAlarm)
            shockSensor.setImageResource(R.drawable.snowmobile_sensor_main_zone_alarm);
        else if (alertZoneAlarm)
            shockSensor.setImageResource(R.drawable.snowmobile_sensor_alert_zone_alarm);
        else
            shockSensor.setImageResource(ThemeResUtil.getThemeAttrResId(hoodOpen ? R.attr.snowmobile_sensor_main_zone_off : R.attr.snowmobile_sensor_alert_zone_off, getContext()));
    }

    /**
     * The byte is signed, so readings run from -128 to 127 °C; the formatting uses the default
     * locale.
     */
    private void updateOutTemp(byte value) {
        outTempValue.setText(String.format("%d°C", value));
    }

    /**
     * Always visible, and the first matching case picks the icon: panic, then charge, then engine
     * running. With the engine running, updateEAction selects the active-secure icon over the
     * plain on icon; otherwise the off icon is shown.
     */
    private void updateAlarmMode(boolean panicActive, boolean chargeOn, boolean engineRunning, boolean updateEAction) {
        alarmMode.setVisibility(View.VISIBLE);
        if (panicActive)
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.avt_program_mode, getContext()));
        else if (chargeOn)
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.avt_to_mode, getContext()));
        else
            alarmMode.setImageResource(engineRunning ? ThemeResUtil.getThemeAttrResId(updateEAction ? R.attr.snowmobile_alarm_active_secure : R.attr.snowmobile_alarm_on, getContext()) : ThemeResUtil.getThemeAttrResId(R.attr.snowmobile_alarm_off, getContext()));
    }

    private void updateEngineTemp(byte value) {
        engineTempValue.setText(String.format("%d°C", value));
    }

    private void updateFuel(byte fuel, String typeString) {
        fuelValue.setText((fuel + "") + typeString);
    }

    /**
     * The brake, ignition, clutch and trunk helpers share one pattern: visible when on or alarmed,
     * the alarm drawable if alarmed, the themed normal icon otherwise.
     */
    private void updateBrake(boolean brakeOn, boolean isAlarm) {
        brake.setVisibility(brakeOn || isAlarm ? View.VISIBLE : View.INVISIBLE);
        brake.setImageResource(isAlarm ? R.drawable.snowmobile_brake_alarm : ThemeResUtil.getThemeAttrResId(R.attr.snowmobile_brake_on, getContext()));
    }

    private void updateIgnition(boolean ignitionOn, boolean isAlarm) {
        ignition.setVisibility(ignitionOn || isAlarm ? View.VISIBLE : View.INVISIBLE);
        ignition.setImageResource(isAlarm ? R.drawable.snowmobile_ignition_alarm : ThemeResUtil.getThemeAttrResId(R.attr.snowmobile_ignition, getContext()));
    }

    private void updateClutch(boolean clutchOn, boolean isAlarm) {
        clutch.setVisibility(clutchOn || isAlarm ? View.VISIBLE : View.INVISIBLE);
        clutch.setImageResource(isAlarm ? R.drawable.snowmobile_clutch_alarm : ThemeResUtil.getThemeAttrResId(R.attr.snowmobile_clutch_on, getContext()));
    }

    private void updateTrunk(boolean trunkOpen, boolean isAlarm) {
        trunk.setVisibility(trunkOpen || isAlarm ? View.VISIBLE : View.INVISIBLE);
        trunk.setImageResource(isAlarm ? R.drawable.snowmobile_trunk_alarm : ThemeResUtil.getThemeAttrResId(R.attr.snowmobile_trunk_opened, getContext()));
    }

    /**
     * The icon is hidden first, then the stop icon wins over the start animation; when
     * armedButLock is false and the engine is not stopped, the icon stays hidden.
     */
    private void updateEngine(boolean armedButLock, boolean engineRunningButUnsecure) {
        Application.getInstance().getSettingManager().getEngineAction();
        engine.setVisibility(View.INVISIBLE);

        if (engineRunningButUnsecure) {
            engine.setVisibility(View.VISIBLE);
            engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.snowmobile_engine_stop, getContext()));
            engineAnimating = false;
        } else {
            if (armedButLock) {
                engine.setVisibility(View.VISIBLE);

                if (!engineAnimating) {
                    // The drawable resolved from this attribute is cast to Animatable, so it must
                    // be an animated drawable or the next line throws ClassCastException.
                    engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.snowmobile_engine_start_animation, getContext()));
                    ((Animatable) engine.getDrawable()).start();
                    engineAnimating = true;
                }
            }
        }
    }

    /**
     * Minutes of -1 hide the layout with GONE, removing its space. Otherwise the value is split
     * into hours and minutes by integer division, so 125 shows as 02:05.
     */
    private void updateAutostartTime(boolean ethOn, short minutes) {
        if (ethOn && minutes != -1) {
            autostartTimeLayout.setVisibility(View.VISIBLE);
            timeValue.setText(String.format("%02d:%02d", minutes / 60, minutes % 60));
        } else {
            autostartTimeLayout.setVisibility(View.GONE);
            timeValue.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_control_snowmobile_skin;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }
}
