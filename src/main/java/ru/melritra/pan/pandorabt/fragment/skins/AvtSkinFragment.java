/*
 * Renders one telemetry snapshot onto the AVT skin's indicator icons and text fields. The
 * generated binding class fills in the view fields before use. initViews must run before
 * applyTelemetry, because it creates the EventState that every update call reads. Each
 * applyTelemetry call first feeds the packet's event data into that EventState. It then passes
 * telemetry flags and event flags to small update methods, and each of those sets one view's
 * visibility and image or text. The engine animation flag is the only state kept across calls, so
 * the start animation is launched once rather than on every packet.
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

public class AvtSkinFragment extends BaseSkinFragment {

    ImageView engine;
    RelativeLayout autostartTimeLayout;
    TextView timeValue;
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

    /**
     * Holds the event flags decoded from the latest packet. It is created in initViews and
     * refreshed at the top of every applyTelemetry call.
     */
    private EventState eventState;
    /**
     * True once the start animation has been launched and not yet cleared by a stop event, so
     * repeated start packets don't restart it.
     */
    private boolean engineAnimating;
    private boolean ignitionState;
    private boolean brakeState;

    @Override
    protected void preBindSetup() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        eventState = new EventState();
    }

    @Override
    public void applyTelemetry(Telemetry telemetry) {

        // This must come first: every eventState query below reflects the data passed here, and
        // moving it later would mix in flags from the previous packet.
        eventState.update(telemetry.getEventData());

        updateTrunk(telemetry.getDoorAnalog() || telemetry.getStandby(), eventState.isTrunkEvent());

        updateAlarmMode(telemetry.getPanicActive(), telemetry.getChargeOn(), telemetry.getEngineRunning(), telemetry.getHoodLocked());

        updateExtSensor(
                telemetry.getReady(),
                telemetry.getValetMode(),
                eventState.isMainZoneAlarm(),
                eventState.isAlertZoneAlarm());

        updateShockSensor(
                telemetry.getHoodOpen(),
                telemetry.getPinValid(),
                eventState.isMainShockAlarm(),
                eventState.isAlertShockAlarm());

        // The same armed-and-no-lights condition also gates the autostart timer on the next call.
        updateEngine(telemetry.getArmed() && !telemetry.getLights(), eventState.isEngineStopEvent());

        updateAutostartTime(telemetry.getArmed() && !telemetry.getLights(), telemetry.getSensorWord());

        updateEngineTemp(telemetry.getStatusByte());

        // The voltage text is built from two raw payload bytes, index 1 before the comma and index
        // 0 after it: bytes {5, 12} give "12,5V". The payload must hold at least two bytes, or the
        // indexing throws.
        accumValue.setText((int) telemetry.getRawPayload()[1] + "," + (int) telemetry.getRawPayload()[0] + "V");

        // если в настройках 0 - показываем проценты, иначе литры
        int unit = Application.getInstance().getSettingManager().getFuelUnit();
        // With unit 0, a version byte of 45 shows as "45%". Any other setting appends the
        // localized litre label instead.
        updateFuelValue(telemetry.getVersionByte(), unit == 0 ? "%" : fuelValue.getContext().getString(R.string.liter_label));

        // Тормоз
        updateBrake(telemetry.getImmobilizer(), eventState.isBrakeAlarm());

        // Зажигание
        updateIgnition(telemetry.getImmobilized(), eventState.isIgnitionAlarm());

        // Сцепление: активно при любом из входов, тревога - при активном входе и флаге тревоги
        updateClutch(
                telemetry.getFrontRightDoor() ||
                telemetry.getAngleSensor() ||
                telemetry.getMotionSensor() ||
                telemetry.getExtraInput(),
                telemetry.getAlarmTriggered() && (telemetry.getFrontRightDoor() || telemetry.getAngleSensor()
                        || telemetry.getMotionSensor() || telemetry.getExtraInput()));

        // Движение
        movingSens.setVisibility(eventState.isMotionEvent() ? View.VISIBLE : View.INVISIBLE);

        // Наклон
        angleSens.setVisibility(eventState.isAngleEvent() ? View.VISIBLE : View.INVISIBLE);

        // Отображаем внешнюю температуру в °C
        updateOutTemp(telemetry.getExtraByte());
    }

    /**
     * The alarm image wins over the normal themed icon. The icon shows when either flag is set and
     * is hidden otherwise.
     */
    private void updateClutch(boolean active, boolean alarm) {
        clutch.setVisibility(active || alarm ? View.VISIBLE : View.INVISIBLE);
        clutch.setImageResource(alarm ? R.drawable.avt_clutch_alarm : ThemeResUtil.getThemeAttrResId(R.attr.avt_clutch_on, getContext()));
    }

    /**
     * Stop has priority over start: when both flags are set, the stop icon is shown and the
     * animation flag is cleared. When neither is set, the icon stays hidden after the first step.
     */
    private void updateEngine(boolean isStart, boolean isStop) {

        Application.getInstance().getSettingManager().refreshSettings();
        // сначала прячем
        engine.setVisibility(View.INVISIBLE);

        if (isStop) {
            engine.setVisibility(View.VISIBLE);
            engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.avt_engine_stop, getContext()));
            // сбрасываем флаг анимации
            engineAnimating = false;
        } else if (isStart) {
            engine.setVisibility(View.VISIBLE);
            // The drawable is replaced and started only on the first start packet after a stop or
            // after creation. The themed resource must be an Animatable drawable, or the cast
            // throws ClassCastException.
            if (!engineAnimating) {
                engine.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.avt_engine_start_animation, getContext()));
                ((Animatable)engine.getDrawable()).start();
                engineAnimating = true;
            }
        }
    }

    /**
     * The byte is signed, so the displayed range is -128 to 127 °C. updateEngineTemp formats the
     * same way.
     */
    private void updateOutTemp(byte value) {
        outTempValue.setText(String.format("%d°C", value));
    }

    /**
     * Chooses exactly one icon by priority: the program-mode icon when progMod is set, else the
     * avt_to_mode icon when stoMod is set, else on or off by pinValid. The on state switches to
     * the secure variant when security is set. The view is made visible on every call.
     */
    private void updateAlarmMode(boolean progMod, boolean stoMod, boolean pinValid, boolean security) {
        alarmMode.setVisibility(View.VISIBLE);
        if (progMod) {
            alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.avt_program_mode, getContext()));
        } else {
            if (stoMod) {
                alarmMode.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.avt_to_mode, getContext()));
            } else {
                alarmMode.setImageResource(pinValid
                        ? ThemeResUtil.getThemeAttrResId(security ? R.attr.avt_alarm_active_secure : R.attr.avt_alarm_on,
                            getContext())
                        : ThemeResUtil.getThemeAttrResId(R.attr.avt_alarm_off, getContext()));
            }
        }
    }

    /**
     * The timer is hidden and its text cleared when showTimer is false or the value is -1.
     */
    private void updateAutostartTime(boolean showTimer, short value) {
        if (showTimer && (value != -1)) {
            autostartTimeLayout.setVisibility(View.VISIBLE);
            // The value is split by 60 into a quotient and a remainder, each padded to two digits:
            // 125 gives "02:05".
            timeValue.setText(String.format("%02d:%02d", (value / 60), (value % 60)));
        } else {
            autostartTimeLayout.setVisibility(View.GONE);
            timeValue.setText("");
        }
    }

    /**
     * A main-zone alarm outranks an alert-zone alarm. With no alarm, the idle icon follows
     * active1, so the alert-zone idle icon appears when only active2 is set. Alarm images are
     * fixed drawables, while idle ones are resolved from the current theme.
     */
    private void updateExtSensor(boolean active1, boolean active2, boolean alarm1, boolean alarm2) {
        extSensor.setVisibility(active1 || active2 || alarm1 || alarm2 ? View.VISIBLE : View.INVISIBLE);
        if (alarm1) {
            extSensor.setImageResource(R.drawable.avt_ext_sensor_main_zone_alarm);
        } else if (alarm2) {
            extSensor.setImageResource(R.drawable.avt_ext_sensor_alert_zone_alarm);
        } else {
            extSensor.setImageResource(active1
                    ? ThemeResUtil.getThemeAttrResId(R.attr.avt_ext_sensor_main_zone_off, getContext())
                    : ThemeResUtil.getThemeAttrResId(R.attr.avt_ext_sensor_alert_zone_off, getContext()));
        }
    }

    /**
     * Applies the same priority and visibility rules as updateExtSensor to the shock sensor's icon
     * set.
     */
    private void updateShockSensor(boolean active1, boolean active2, boolean alarm1, boolean alarm2) {
        shockSensor.setVisibility(active1 || active2 || alarm1 || alarm2 ? View.VISIBLE : View.INVISIBLE);
        if (alarm1) {
            shockSensor.setImageResource(R.drawable.avt_sensor_main_zone_alarm);
        } else if (alarm2) {
            shockSensor.setImageResource(R.drawable.avt_sensor_alert_zone_alarm);
        } else {
            shockSensor.setImageResource(active1
                    ? ThemeResUtil.getThemeAttrResId(R.attr.avt_sensor_main_zone_off, getContext())
                    : ThemeResUtil.getThemeAttrResId(R.attr.avt_sensor_alert_zone_off, getContext()));
        }
    }

    /**
     * Brake, trunk and ignition share one pattern: the icon is shown when active or alarmed, and
     * the fixed alarm drawable replaces the themed icon during an alarm.
     */
    private void updateBrake(boolean active, boolean alarm) {
        brake.setVisibility(active || alarm ? View.VISIBLE : View.INVISIBLE);
        brake.setImageResource(alarm ? R.drawable.avt_brake_alarm : ThemeResUtil.getThemeAttrResId(R.attr.avt_brake_on, getContext()));
    }

    private void updateTrunk(boolean active, boolean alarm) {
        trunk.setVisibility(active || alarm ? View.VISIBLE : View.INVISIBLE);
        trunk.setImageResource(alarm ? R.drawable.avt_trunk_alarm : ThemeResUtil.getThemeAttrResId(R.attr.avt_trunk_opened, getContext()));
    }

    private void updateIgnition(boolean active, boolean alarm) {
        ignition.setVisibility(active || alarm ? View.VISIBLE : View.INVISIBLE);
        ignition.setImageResource(alarm ? R.drawable.avt_ignition_alarm : ThemeResUtil.getThemeAttrResId(R.attr.avt_ignition, getContext()));
    }

    /**
     * Appends the unit directly to the signed byte's decimal value, with no space between them.
     */
    private void updateFuelValue(byte value, String unit) {
        fuelValue.setText(String.valueOf(value) + unit);
    }

    private void updateEngineTemp(byte value) {
        engineTempValue.setText(String.format("%d°C", value));
    }

    @Override
    public int getTitleResId() {
        // Supplies 0 rather than a string resource id.
        return 0;
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this skin must contain every id that the binding class looks up.
        return R.layout.fragment_control_avt_skin;
    }
}
