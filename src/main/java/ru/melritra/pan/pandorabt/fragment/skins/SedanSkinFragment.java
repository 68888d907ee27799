/*
 * Renders one telemetry snapshot onto the sedan layout's icons and labels. applyTelemetry first
 * feeds the event bytes to an EventState, then runs the security, indicator, control, body-sensor
 * and door groups in turn; each group reads both the raw Telemetry flags and the EventState flags
 * and passes plain booleans and numbers to a small per-view update method. Each view method picks
 * visibility, then either an alarm drawable or a theme attribute resolved through ThemeResUtil.
 * Two pieces of state survive between snapshots: engineStarted, which keeps the start animation
 * from replaying, and the four door alarm flags.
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

/**
 * The view fields below are assigned by SedanSkinFragment_ViewBinding from the layout and set back
 * to null by its unbind, so the update methods may only run while the binding is live.
 */
public class SedanSkinFragment extends BaseSkinFragment {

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

    ImageView doorBackRight;

    ImageView doorBackLeft;

    /**
     * Created in initViews and refreshed at the top of every applyTelemetry; every alarm-related
     * branch in this class reads it, so applyTelemetry must not run before initViews.
     */
    private EventState eventState;
    /**
     * Set when the start animation is launched and cleared only on an engine-stopped event, so
     * consecutive running snapshots keep the current frame instead of restarting the animation.
     */
    private boolean engineStarted;
    /**
     * The four door alarm flags are fully overwritten on each updateDoors call and are only read
     * right after being set there.
     */
    private boolean backLeftOpen;
    private boolean frontRightOpen;
    private boolean frontLeftOpen;
    private boolean backRightOpen;

    /**
     * No setup is needed before views are bound for this skin.
     */
    @Override
    protected void preBindSetup() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_control_sedan_skin;
    }

    @Override
    public int getTitleResId() {
        // Zero means this skin supplies no title string resource.
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        eventState = new EventState();
    }

    @Override
    public void applyTelemetry(Telemetry telemetry) {
        // Must run first: every later update call reads flags that this call derives from the
        // current event bytes.
        eventState.update(telemetry.getEventData());
        updateSecurityState(telemetry);
        updateIndicators(telemetry);
        updateControls(telemetry);
        updateBodySensors(telemetry);
        updateDoors(telemetry);
    }

    /**
     * Trunk icon shows when the trunk input is set or an alarm is raised; the alarm drawable is
     * used for an alarm or when the input coincides with the armed argument, e.g. enabled=true,
     * alert=false, armed=true gives the visible alarm icon.
     */
    private void updateTrunk(boolean enabled, boolean alert, boolean armed) {
        if(enabled || alert){
            trunk.setVisibility(View.VISIBLE);
        } else {
            trunk.setVisibility(View.INVISIBLE);
        }

        int trunkIcon;
        if(alert || (enabled && armed)){
            trunkIcon = R.drawable.trunk_opened_alarm;
        } else {
            trunkIcon = ThemeResUtil.getThemeAttrResId(R.attr.trunk_opened, getContext());
        }
        trunk.setImageResource(trunkIcon);
    }

    /**
     * Groups the brake, valet/parking and ignition indicators; brake and ignition each combine a
     * telemetry flag with an EventState alarm.
     */
    private void updateIndicators(Telemetry telemetry){
        updateBrake(telemetry.getImmobilizer(), eventState.isBrakeAlarm());
        updateParking(telemetry.getValetState());
        updateIgnition(telemetry.getImmobilized(), eventState.isIgnitionAlarm());
    }

    /**
     * Always visible; the icon follows a fixed precedence: panic first, then charge, then
     * alarm_off when the engine flag is false, else alarm_active_mode or alarm_on depending on
     * hoodLocked.
     */
    private void updateAlarmMode(boolean panicActive, boolean chargeOn, boolean engineRunning, boolean hoodLocked){
        alarmMode.setVisibility(View.VISIBLE);
        if(panicActive){
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.program_mode, getContext()));
        } else if(chargeOn){
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.alarm_service_mode, getContext()));
        } else {
            int alarmResource;
            if(!engineRunning){
                alarmResource = R.attr.alarm_off;
            } else {
                if(hoodLocked){
                    alarmResource = R.attr.alarm_active_mode;
                } else {
                    alarmResource = R.attr.alarm_on;
                }
            }
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(alarmResource, getContext()));
        }
    }

    /**
     * Shown when either argument is true; the fixed alarm drawable wins over the themed icon, so
     * auth=true, alarm=false shows the themed ignition icon.
     */
    private void updateIgnition(boolean auth, boolean alarm){
        if(auth || alarm){
            ignition.setVisibility(View.VISIBLE);
        } else {
            ignition.setVisibility(View.INVISIBLE);
        }

        int resId;
        if(alarm){
            resId = R.drawable.ignition_alarm;
        } else {
            resId = ThemeResUtil.getThemeAttrResId(R.attr.ignition, getContext());
        }
        ignition.setImageResource(resId);
    }

    private void updateParking(boolean state) {
        parking.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same pattern as updateIgnition: visible if either flag is set, alarm drawable when alert is
     * true, themed brake icon otherwise.
     */
    private void updateBrake(boolean ignition, boolean alert) {
        if(alert || ignition){
            brake.setVisibility(View.VISIBLE);
        } else {
            brake.setVisibility(View.INVISIBLE);
        }

        int resId;
        if (alert){
            resId = R.drawable.brake_alarm;
        }
        else {
            resId = ThemeResUtil.getThemeAttrResId(R.attr.brake, getContext());
        }

        brake.setImageResource(resId);
    }

    /**
     * Mode 2 takes precedence over mode 1 when both are set; when neither is set the view is
     * hidden and the early return leaves its previous image in place.
     */
    private void updateSirenMode(boolean mode1Enabled, boolean mode2Enabled){
        if(mode1Enabled || mode2Enabled){
            sirenMode.setVisibility(View.VISIBLE);
        } else {
            sirenMode.setVisibility(View.INVISIBLE);
            return;
        }

        // The -1 start value is always replaced, since reaching this point requires one of the two
        // flags.
        int modeResId = -1;
        if(mode2Enabled){
            modeResId = ThemeResUtil.getThemeAttrResId(R.attr.siren_mode_2, getContext());
        } else if(mode1Enabled){
            modeResId = ThemeResUtil.getThemeAttrResId(R.attr.siren_mode_1, getContext());
        }

        sirenMode.setImageResource(modeResId);
    }

    /**
     * The two hands-free icons are independent, so both or neither may be visible at once.
     */
    private void updateHandsFree(boolean locked, boolean unlocked) {
        hfLock.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
        hfUnLock.setVisibility(unlocked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The Byte is signed, so the label ranges from -128°C to 127°C; e.g. 23 becomes "23°C".
     */
    private void updateCabinTemp(Byte temp){
        cabineTemp.setVisibility(View.VISIBLE);
        cabineTempValue.setVisibility(View.VISIBLE);
        cabineTempValue.setText(String.format("%d%s", temp, "\u00B0C"));
    }

    /**
     * Four of these calls receive the same "inverse" flag, the external-sensor input OR an
     * EventState alarm, which switches them to inverse drawables and colours.
     */
    private void updateSecurityState(Telemetry telemetry){
        updateHood(telemetry.getExtSensor(), eventState.isAlarmTriggered(), telemetry.getEngineRunning());
        // The engine's running argument is armed without lights, the stopped argument comes from
        // EventState, and the counter is shown as rpm.
        updateEngine(telemetry.getArmed() && !telemetry.getLights(), eventState.isEngineStopped(), telemetry.getExtSensor() || eventState.isAlarmTriggered(), telemetry.getCounter());
        updateWebasto(telemetry.getDoorLocked(), telemetry.getExtSensor() || eventState.isAlarmTriggered());
        updateAccum(telemetry.getRawPayload(), telemetry.getExtSensor() || eventState.isAlarmTriggered(), eventState.isLowBattery() || telemetry.getDisarmed());
        updateEngineTemp(telemetry.getStatusByte(), telemetry.getExtSensor() || eventState.isAlarmTriggered());
        // The autostart timer shows only under the same armed-without-lights condition used for
        // the engine above.
        updateAutostartTime(telemetry.getArmed() && !telemetry.getLights(), telemetry.getSensorWord());
        movingSens.setVisibility(eventState.isMovementDetected() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Alarm mode, siren, hands-free and cabin temperature are refreshed together from telemetry
     * alone, except that none of them reads EventState.
     */
    private void updateControls(Telemetry telemetry){
        updateAlarmMode(telemetry.getPanicActive(), telemetry.getChargeOn(), telemetry.getEngineRunning(), telemetry.getHoodLocked());
        // The second siren argument is the armed flag, so it selects siren_mode_2 whenever it is
        // set.
        updateSirenMode(telemetry.getSirenMode1(), telemetry.getArmedFlag());
        updateHandsFree(telemetry.getSirenOn(), telemetry.getHandsFreeUnlock());
        updateCabinTemp(telemetry.getSignalByte());
    }

    /**
     * Trunk, external and shock sensors read EventState alarms; fuel also reads the app's unit
     * setting on every call.
     */
    private void updateBodySensors(Telemetry telemetry){
        updateTrunk(telemetry.getDoorAnalog() || telemetry.getStandby(), eventState.isTrunkAlarm(), telemetry.getEngineRunning());
        updateExtSensor(telemetry.getReady(), telemetry.getValetMode(), eventState.isExtSensorMainAlarm(), eventState.isExtSensorAlertAlarm(), telemetry.getAlarmActive() || telemetry.getLockFault() || telemetry.getServiceMode());
        updateShockSensor(telemetry.getHoodOpen(), telemetry.getPinValid(), eventState.isShockMainAlarm(), eventState.isShockAlertAlarm());
        int mode = Application.getInstance().getSettingManager().getFuelUnit();
        // A fuel unit setting of 0 appends "%"; any other value appends the localized liter label.
        updateFuel(telemetry.getVersionByte(), mode==0? "%" : fuel.getContext().getString(R.string.liter_label));
        angleSens.setVisibility(eventState.isTiltDetected() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The alarm flag only picks the drawable; visibility depends solely on the first argument.
     */
    private void updateWebasto(boolean started, boolean alarm) {
        int resId = alarm ? R.drawable.webasto_inversed : ThemeResUtil.getThemeAttrResId(R.attr.webasto, getContext());
        webasto.setImageResource(resId);
        webasto.setVisibility(started ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Unlike most icons here, a hidden hood uses GONE, which also removes it from layout; the
     * alarm drawable is used on an alarm or when the hood input and the third flag are both true.
     */
    private void updateHood(boolean state, boolean alarm, boolean armed) {
        if(state || alarm){
            hoodOpened.setVisibility(View.VISIBLE);
        } else {
            hoodOpened.setVisibility(View.GONE);
        }

        int resId;
        if(alarm || (armed && state)){
            resId = R.drawable.hood_opened_alarm;
        } else {
            resId = ThemeResUtil.getThemeAttrResId(R.attr.hood_opened, getContext());
        }
        hoodOpened.setImageResource(resId);
    }

    /**
     * Each door method shares this rule: an alarm shows the fixed alarm drawable, an open state
     * without alarm shows the themed opened icon, otherwise the themed closed icon; the view is
     * never hidden.
     */
    private void updateDoorFrontRight(boolean state, boolean alarm) {
        int resId;

        if (state || alarm){
            resId = alarm? R.drawable.door_front_right_opened_alarm: ThemeResUtil.getThemeAttrResId(R.attr.door_front_right_opened, getContext());
            doorFrontRight.setImageResource(resId);
        }
        else{
            resId = ThemeResUtil.getThemeAttrResId(R.attr.door_front_right_closed, getContext());
            doorFrontRight.setImageResource(resId);
        }
    }

    private void updateDoorFrontLeft(boolean state, boolean alarm) {
        int resId;

        if (state || alarm){
            resId = alarm? R.drawable.door_front_left_opened_alarm: ThemeResUtil.getThemeAttrResId(R.attr.door_front_left_opened, getContext());
            doorFrontLeft.setImageResource(resId);
        }
        else{
            resId = ThemeResUtil.getThemeAttrResId(R.attr.door_front_left_closed, getContext());
            doorFrontLeft.setImageResource(resId);
        }
    }

    private void updateDoorBackRight(boolean state, boolean alarm) {
        int resId;

        if (state || alarm){
            resId = alarm? R.drawable.door_back_right_opened_alarm: ThemeResUtil.getThemeAttrResId(R.attr.door_back_right_opened, getContext());
            doorBackRight.setImageResource(resId);
        }
        else{
            resId = ThemeResUtil.getThemeAttrResId(R.attr.door_back_right_closed, getContext());
            doorBackRight.setImageResource(resId);
        }
    }

    private void updateDoorBackLeft(boolean state, boolean alarm) {
        int resId;

        if (state || alarm){
            resId = alarm? R.drawable.door_back_left_opened_alarm: ThemeResUtil.getThemeAttrResId(R.attr.door_back_left_opened, getContext());
            doorBackLeft.setImageResource(resId);
        }
        else{
            resId = ThemeResUtil.getThemeAttrResId(R.attr.door_back_left_closed, getContext());
            doorBackLeft.setImageResource(resId);
        }
    }

    /**
     * Hidden with an early return when all five inputs are false; otherwise the first match wins
     * in the order main alarm, alert alarm, state, startFail, alertState, so the -1 start value is
     * never passed on.
     */
    private void updateExtSensor(boolean state, boolean alertState, boolean fired, boolean vibrationFired, boolean startFail) {
        if(state || alertState || fired || vibrationFired || startFail){
            extSensor.setVisibility(View.VISIBLE);
        } else {
            extSensor.setVisibility(View.INVISIBLE);
            return;
        }

        int resId = -1;
        if(fired){
            resId = R.drawable.ext_sensor_main_zone_alarm;
        } else if(vibrationFired){
            resId = R.drawable.ext_sensor_alert_zone_alarm;
        } else if(state){
            resId = ThemeResUtil.getThemeAttrResId(R.attr.ext_sensor_main_zone_off, getContext());
        } else if(startFail){
            resId = ThemeResUtil.getThemeAttrResId(R.attr.ext_sensor_main_zone, getContext());
        } else if(alertState){
            resId = ThemeResUtil.getThemeAttrResId(R.attr.ext_sensor_alert_zone_off, getContext());
        }
        extSensor.setImageResource(resId);
    }

    /**
     * Alarm drawables outrank the themed off icons; pinEnabled affects only visibility, so with
     * just pinEnabled true the view shows the alert-zone-off icon.
     */
    private void updateShockSensor(boolean state, boolean pinEnabled, boolean fired, boolean vibrationFired) {
        int resId;
        if(fired){
            resId = R.drawable.sensor_main_zone_alarm;
        } else if(vibrationFired){
            resId = R.drawable.sensor_alert_zone_alarm;
        } else {
            resId = ThemeResUtil.getThemeAttrResId(state? R.attr.sensor_main_zone_off: R.attr.sensor_alert_zone_off, getContext());
        }
        shockSensor.setImageResource(resId);
        shockSensor.setVisibility(state||pinEnabled||fired||vibrationFired? View.VISIBLE: View.INVISIBLE);
    }

    /**
     * Both views are always made visible; the number and unit are joined with no space, e.g. 40
     * and "%" give "40%".
     */
    private void updateFuel(int volume, String unit) {
        fuelValue.setVisibility(View.VISIBLE);
        fuel.setVisibility(View.VISIBLE);
        fuelValue.setText(String.valueOf(volume)+unit);
    }

    private void updateEngine(boolean running, boolean stopped, boolean inversed, int rpm) {
        // The rpm setting selects the small icon set and the rpm label together.
        boolean smallIcons = Application.getInstance().getSettingManager().isShowRpm();
        int startAnimAttr = !smallIcons ? R.attr.engine_start_animation : R.attr.engine_start_small_animation;
        int startAnimInvAttr = !smallIcons ? R.drawable.engine_start_animation_inverse : R.drawable.engine_start_small_animation_inverse;

        // Both views are hidden first so that a snapshot that is neither stopped nor running
        // leaves the engine area empty.
        engine.setVisibility(View.GONE);
        engineRpmValue.setVisibility(View.GONE);

        // A stop event takes precedence over the running flag and re-arms the start animation.
        if(stopped){
            engineStarted = false;
            int res = !inversed ? ThemeResUtil.getThemeAttrResId(R.attr.engine_stop, getContext()) : R.drawable.engine_stop_inverse;
            engine.setVisibility(View.VISIBLE);
            engine.setImageResource(res);
        } else if(running){
            engine.setVisibility(View.VISIBLE);
            if(smallIcons) {
                engineRpmValue.setVisibility(View.VISIBLE);
                // The label colour follows the same inverse flag as the icon.
                int textColor = !inversed ? ThemeResUtil.getThemeColor(R.attr.pandora_color, getContext()) : ThemeResUtil.getThemeColor(R.attr.colorPandoraInverse, getContext());
                engineRpmValue.setTextColor(textColor);
                engineRpmValue.setText(String.format("%d\nrpm", rpm));
            }

            // start the animation only once per engine run
            if(!engineStarted){
                // The inverse branch uses a drawable id directly rather than a theme attribute;
                // either resource must be an Animatable drawable, or the cast below throws
                // ClassCastException.
                int resId = !inversed ? ThemeResUtil.getThemeAttrResId(startAnimAttr, getContext()) : startAnimInvAttr;
                engine.setImageResource(resId);
                ((Animatable) engine.getDrawable()).start();
                engineStarted = true;
            }
        }
    }

    /**
     * Requires data to hold at least two bytes; a failure flag switches both the text colour and
     * the icon, with the inverse icon still winning over the alarm icon.
     */
    private void updateAccum(byte[] data, boolean inverse, boolean onBoardFailed){
        int selPosAttr = inverse ? R.attr.colorPandoraInverse : R.attr.pandora_color;
        int resId = 0;

        if(onBoardFailed){
            // The error color is read directly as a color resource, unlike the attribute ids
            // used elsewhere.
            accumValue.setTextColor(getContext().getResources().getColor(R.color.pandora_error_text_color));
            resId =  inverse ? R.drawable.accum_inversed : R.drawable.accum_alarm;
        } else {
            accumValue.setTextColor(ThemeResUtil.getThemeColor(selPosAttr, getContext()));
            resId = !inverse ? ThemeResUtil.getThemeAttrResId(R.attr.accum, getContext()) : R.drawable.accum_inversed;
        }

        accum.setImageResource(resId);
        // Builds the voltage from two signed bytes, second byte before the comma, e.g. data[0]=6,
        // data[1]=12 gives "12,6V".
        accumValue.setText(data[1] + "," + data[0] + "V");
    }

    /**
     * The status byte is shown as degrees, e.g. 85 gives "85°C"; the inverse flag switches both
     * text colour and icon.
     */
    private void updateEngineTemp(int temp, boolean inverse){
        engineTempValue.setText(String.format("%d%s", temp, "\u00B0C"));
        int selPosAttr = inverse ? R.attr.colorPandoraInverse : R.attr.pandora_color;
        engineTempValue.setTextColor(ThemeResUtil.getThemeColor(selPosAttr, getContext()));
        int resId = inverse ? R.drawable.temp_inversed : ThemeResUtil.getThemeAttrResId(R.attr.temp, getContext());
        engineTemp.setImageResource(resId);
    }

    /**
     * A value of -1 hides the timer even when hasTime is true; the text is cleared on hide so
     * stale time is not kept.
     */
    private void updateAutostartTime(boolean hasTime, short timeSeconds){
        if(hasTime && timeSeconds != -1){
            autostartTimeLayout.setVisibility(View.VISIBLE);
            // Splits seconds into minutes and seconds with zero padding, e.g. 125 gives "02:05".
            timeValue.setText(String.format("%02d:%02d", timeSeconds/60, timeSeconds%60));
        } else {
            autostartTimeLayout.setVisibility(View.GONE);
            timeValue.setText("");
        }
    }

    /**
     * Event bytes are compared whole, so only an exact match with one of the four door event
     * arrays takes the first branch.
     */
    private void updateDoors(Telemetry telemetry){
        byte[] doorStatus = telemetry.getEventData();
        // a door alarm event marks only that door; otherwise derive the alarm from the door state
        if (Arrays.equals(doorStatus, Units.DOOR_FRONT_RIGHT_EVENT) || Arrays.equals(doorStatus, Units.DOOR_FRONT_LEFT_EVENT) ||
                Arrays.equals(doorStatus, Units.DOOR_BACK_RIGHT_EVENT) || Arrays.equals(doorStatus, Units.DOOR_BACK_LEFT_EVENT)){
            frontRightOpen = Arrays.equals(doorStatus, Units.DOOR_FRONT_RIGHT_EVENT)? true : false;
            frontLeftOpen = Arrays.equals(doorStatus, Units.DOOR_FRONT_LEFT_EVENT)? true : false;
            backRightOpen = Arrays.equals(doorStatus, Units.DOOR_BACK_RIGHT_EVENT)? true : false;
            backLeftOpen = Arrays.equals(doorStatus, Units.DOOR_BACK_LEFT_EVENT)? true : false;
        } else {
            // Without a door event, a door counts as alarmed when its input is set and either GPS
            // validity or the engine-running flag is true, e.g. door=true, gps=false, engine=true
            // gives true.
            frontRightOpen = telemetry.getRearRightDoor() && telemetry.getGpsValid() || telemetry.getRearRightDoor() && telemetry.getEngineRunning();
            frontLeftOpen =  telemetry.getRearLeftDoor() && telemetry.getGpsValid() || telemetry.getRearLeftDoor() && telemetry.getEngineRunning();
            backRightOpen =  telemetry.getAngleSensor() && telemetry.getGpsValid() || telemetry.getAngleSensor() && telemetry.getEngineRunning();
            backLeftOpen =  telemetry.getMotionSensor() && telemetry.getGpsValid() || telemetry.getMotionSensor() && telemetry.getEngineRunning();
        }
        // Each door view gets its raw input as the open state and the flag computed above as the
        // alarm, in the pairing shown here.
        updateDoorFrontRight(telemetry.getRearRightDoor(), this.frontRightOpen);
        updateDoorFrontLeft(telemetry.getRearLeftDoor(), this.frontLeftOpen);
        updateDoorBackRight(telemetry.getAngleSensor(), this.backRightOpen);
        updateDoorBackLeft(telemetry.getMotionSensor(), this.backLeftOpen);

    }
}
