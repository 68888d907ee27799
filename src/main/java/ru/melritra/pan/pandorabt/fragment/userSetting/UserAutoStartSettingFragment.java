/*
 * Presents the autostart settings as an editable list and writes each edit back into the inherited
 * settingTable. applySettingData rebuilds every row from the setting table and telemetry and gives
 * each row a numeric id. The listener built in initView switches on that id, casts the row back to
 * the class it was created as and calls the matching setter. Schedule rows carry a day index, so
 * one write path serves all seven days. The adapter is created in initView, so applySettingData
 * depends on initView having run first.
 */
package ru.melritra.pan.pandorabt.fragment.userSetting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.AutostartScheduleDaySettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntLikeFloatSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ScheduleDay;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TimeDialogSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TitleSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingDay;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class UserAutoStartSettingFragment extends SettingAbstractFragment {
    /**
     * Left package-private so the view binding class can assign it after inflation; it is null
     * until then and null again after unbind.
     */
    RecyclerView recyclerView;
    TableChangeSettingAdapter adapter;

    @Override
    public int getLayoutId() {
        // The layout must contain R.id.recyclerView, because the view binding looks that id up and
        // fails without it.
        return R.layout.fragment_user_autostart_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter reports three events per row through this listener: a tap on the lock, a tap
        // on the info icon, and a change of value.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected rows carry a lock message, so lock taps on any other row type are
                // ignored.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager returns null while the fragment is detached, and then no
                // dialog opens; the row summary is passed to the dialog and also used as its tag.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                // Nothing is written before a table has been applied, and a row with a null value
                // is skipped, which also keeps the Boolean and Integer unboxing below from
                // throwing.
                if (settingTable == null || item.getValue() == null) {
                    return;
                }
                // Each case id must match the id and item class given to that row in
                // applySettingData, or the cast throws ClassCastException. Header ids 0, 11, 15
                // and 20 have no case, so they change nothing.
                switch (item.getId()) {
                    case 1:
                        // The table keeps this flag as a byte, 1 for on and 0 for off, and
                        // applySettingData treats only a stored 1 as on.
                        settingTable.setAutostart(((BooleanSwitchSettingItem) item).getValue() ? (byte) 1 : (byte) 0);
                        break;
                    case 2:
                        settingTable.setPreheaterInsteadOfAutostart(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 3:
                        settingTable.setLowFuelLevelStop(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 4:
                        settingTable.setShockSensorWithAutostart(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 5:
                        settingTable.setStopEngineOnDisarm(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 6:
                        settingTable.setStopEngineOnTokenAppear(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 7:
                        // byteValue keeps only the low eight bits, so a value of 200 is stored as
                        // byte -56 (the same bit pattern as unsigned 200), and 256 would wrap to
                        // 0. The other numeric cases narrow the same way.
                        settingTable.setSupportIgnitionTime(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 8:
                        // The turbo timer row was built as the protected seekbar type, so it must
                        // be cast to IntSeekbarProtectSettingItem, not IntSeekbarSettingItem.
                        settingTable.setTurboTimerTime(((IntSeekbarProtectSettingItem) item).getValue().byteValue());
                        break;
                    case 9:
                        settingTable.setPeriodicStart(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 10:
                        settingTable.setBetweenStartsTime(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    // Id 11 is a header, so the stop-engine group resumes at 12.
                    case 12:
                        settingTable.setAfterStartTime(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 13:
                        settingTable.setStopWithTemperature(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 14:
                        // Temperatures narrow to a signed byte, so -20 is stored as -20 and comes
                        // back unchanged through the plain int cast in applySettingData.
                        settingTable.setStopEngineTemperature(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 16:
                        settingTable.setStartWithTemperature(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 17:
                        settingTable.setStartEngineTemperature(((IntSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 18:
                        settingTable.setStartWithVoltage(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 19:
                        // Only the row's integer value is written, narrowed to a byte; the
                        // DecimalFormat given to this row in applySettingData plays no part here.
                        settingTable.setAutostartVoltageThreshold(((IntLikeFloatSeekbarSettingItem) item).getValue().byteValue());
                        break;
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        // Ids 21 to 27 are the seven day rows and share this path. The ScheduleDay
                        // carries its own index from 0 to 6, set in applySettingData, and that
                        // index selects the table entry to update.
                        ScheduleDay scheduleDay = ((AutostartScheduleDaySettingItem) item).getValue();
                        int dayNumber = scheduleDay.getDayIndex();
                        // The existing SettingDay is fetched, updated field by field, and then
                        // stored back at the same index through setScheduleDay.
                        SettingDay settingDay = settingTable.getScheduleDays().get(dayNumber);
                        settingDay.setEnabledFirst(scheduleDay.isEnabled());
                        settingDay.setEnabledSecond(scheduleDay.isActive());
                        // Each time field is narrowed with a byte cast, so only the low eight bits
                        // of each value are kept.
                        settingDay.setHourFirst((byte) scheduleDay.getStartMinute());
                        settingDay.setMinuteFirst((byte) scheduleDay.getStartHour());
                        settingDay.setHourSecond((byte) scheduleDay.getEndMinute());
                        settingDay.setMinuteSecond((byte) scheduleDay.getEndHour());
                        settingTable.setScheduleDay(settingDay, dayNumber);
                        break;
                    case 28:
                        // The every-day flag sits after the day rows in the list but is written on
                        // its own, outside the schedule path.
                        settingTable.setEveryDayStart(((BooleanSwitchSettingItem) item).getValue());
                        break;
                    case 29:
                        // A value of 125 minutes becomes {5, 2}, since 125 % 60 = 5 and 125 / 60 =
                        // 2; applySettingData reverses this for display.
                        int minuteCount = ((TimeDialogSettingItem) item).getValue();
                        // stored as {minutes, hours}
                        settingTable.setEngineStartTime(new byte[]{(byte) (minuteCount % 60), (byte) (minuteCount / 60)});
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Nested scrolling is switched off, so the list does not take part in a parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getTitleResId() {
        // The same string resource labels this screen and its entry in the title menu.
        return R.string.user_autostart_label;
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The parent call runs before the null check, so it still sees the inputs when this method
        // goes on to return early.
        super.applySettingData(table, telemetry);
        // If either input is missing, the previous rows stay on screen unchanged.
        if (table == null || telemetry == null) {
            return;
        }
        // Clearing first makes each call replace the whole list rather than append to it. Rows are
        // added in display order, but the listener matches them by id, not by position.
        adapter.clearItems();
        List<TableSettingItem> list = new ArrayList<>();
        // Title rows only head a group, and no case in onValueChanged handles their ids.
        list.add(new TitleSettingItem(0, "", getString(R.string.user_main_autostart_label)));
        // Any stored byte other than 1 shows this switch as off.
        list.add(new BooleanSwitchSettingItem(1, "", getString(R.string.autostart_label),
                getString(R.string.autostart_prompt), settingTable.getAutostart() == 1,
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        list.add(new BooleanSwitchSettingItem(2, "",
                getString(R.string.preheater_instead_of_autostart_label),
                getString(R.string.preheater_instead_of_autostart_prompt),
                settingTable.isPreheaterInsteadOfAutostart(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        list.add(new BooleanSwitchSettingItem(3, "",
                getString(R.string.low_fuel_level_stop_label),
                getString(R.string.low_fuel_level_stop_prompt),
                settingTable.isLowFuelLevelStop(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        list.add(new BooleanSwitchSettingItem(4, "",
                getString(R.string.enable_shock_sensor_with_worked_autostart_label),
                getString(R.string.enable_shock_sensor_with_worked_autostart_prompt),
                settingTable.isShockSensorWithAutostart(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        list.add(new BooleanSwitchSettingItem(5, "",
                getString(R.string.disable_engine_when_disarming_label),
                getString(R.string.disable_engine_when_disarming_prompt),
                settingTable.isStopEngineOnDisarm(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        list.add(new BooleanSwitchSettingItem(6, "",
                getString(R.string.disable_engine_when_token_appear_label),
                getString(R.string.disable_engine_when_token_appear_prompt),
                settingTable.isStopEngineOnTokenAppear(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // Stored bytes are shown through Converter.toUnsigned and written back with byteValue in
        // onValueChanged, so the two sides must stay paired.
        list.add(new IntSeekbarSettingItem(7, "",
                getString(R.string.support_ignition_work_time_label),
                getString(R.string.support_ignition_work_time_prompt),
                Converter.toUnsigned(table.getSupportIgnitionTime()),
                1,
                255,
                0,
                getString(R.string.min_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));
        // This is the only telemetry value read here. The flag passed is the inverse of
        // getPanicActive, so this row follows the current panic state, and the protect message is
        // what onSecurityClicked shows.
        list.add(new IntSeekbarProtectSettingItem(8, "",
                getString(R.string.turbotimer_work_time_label),
                getString(R.string.turbotimer_work_time_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toUnsigned(table.getTurboTimerTime()),
                1,
                255,
                0,
                getString(R.string.sec_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));
        list.add(new BooleanSwitchSettingItem(9, "",
                getString(R.string.period_start_with_schedule_label),
                getString(R.string.period_start_with_schedule_prompt),
                settingTable.isPeriodicStart(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // Uses the same unsigned read and byte write as row 7, under the hour unit label.
        list.add(new IntSeekbarSettingItem(10, "",
                getString(R.string.between_starts_time_label),
                getString(R.string.between_starts_time_prompt),
                Converter.toUnsigned(table.getBetweenStartsTime()),
                1,
                24,
                0,
                getString(R.string.hour_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));
        list.add(new TitleSettingItem(11, "", getString(R.string.user_stop_engine_label)));
        list.add(new IntSeekbarSettingItem(12, "",
                getString(R.string.after_start_time_label),
                getString(R.string.after_start_time_prompt),
                Converter.toUnsigned(table.getAfterStartTime()),
                1,
                255,
                0,
                getString(R.string.min_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));
        list.add(new BooleanSwitchSettingItem(13, "",
                getString(R.string.stop_with_temperature_label),
                getString(R.string.stop_with_temperature_prompt),
                settingTable.isStopWithTemperature(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // Temperatures are cast straight from the byte and keep their sign, unlike the rows that
        // go through Converter.toUnsigned; a stored -10 shows as -10.
        list.add(new IntSeekbarSettingItem(14, "",
                getString(R.string.stop_engine_temper_label),
                getString(R.string.stop_engine_temper_prompt),
                (int) table.getStopEngineTemperature(),
                1,
                100,
                -50,
                "°C",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));
        list.add(new TitleSettingItem(15, "", getString(R.string.user_start_engine_label)));
        list.add(new BooleanSwitchSettingItem(16, "",
                getString(R.string.start_with_temperature_label),
                getString(R.string.start_with_temperature_prompt),
                settingTable.isStartWithTemperature(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        list.add(new IntSeekbarSettingItem(17, "",
                getString(R.string.start_engine_temper_label),
                getString(R.string.start_engine_temper_prompt),
                (int) table.getStartEngineTemperature(),
                1,
                100,
                -50,
                "°C",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));
        list.add(new BooleanSwitchSettingItem(18, "",
                getString(R.string.start_with_voltage_label),
                getString(R.string.start_with_voltage_prompt),
                settingTable.isStartWithVoltage(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // The DecimalFormat pattern shows at most two fractional digits, and the stored byte is
        // read as unsigned like the other numeric rows.
        list.add(new IntLikeFloatSeekbarSettingItem(19, "",
                getString(R.string.autostart_voltage_threshold_label),
                getString(R.string.autostart_voltage_threshold_prompt),
                new DecimalFormat("##.##"),
                Converter.toUnsigned(table.getAutostartVoltageThreshold()),
                1,
                10,
                255,
                0,
                "V",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));
        list.add(new TitleSettingItem(20, "", getString(R.string.user_on_schedule_autostart_label)));
        // Each day row copies entry i of getScheduleDays into a ScheduleDay tagged with i, so the
        // table must hold at least seven entries. The tag is how onValueChanged finds the entry to
        // write back.
        list.add(new AutostartScheduleDaySettingItem(21, "",
                getString(R.string.monday_label), "",
                new ScheduleDay(0, settingTable.getScheduleDays().get(0).getMinuteFirst(), settingTable.getScheduleDays().get(0).getHourFirst(), settingTable.getScheduleDays().get(0).isEnabledFirst(), settingTable.getScheduleDays().get(0).getMinuteSecond(), settingTable.getScheduleDays().get(0).getHourSecond(), settingTable.getScheduleDays().get(0).isEnabledSecond())));
        list.add(new AutostartScheduleDaySettingItem(22, "",
                getString(R.string.tuesday_label), "",
                new ScheduleDay(1, settingTable.getScheduleDays().get(1).getMinuteFirst(), settingTable.getScheduleDays().get(1).getHourFirst(), settingTable.getScheduleDays().get(1).isEnabledFirst(), settingTable.getScheduleDays().get(1).getMinuteSecond(), settingTable.getScheduleDays().get(1).getHourSecond(), settingTable.getScheduleDays().get(1).isEnabledSecond())));
        list.add(new AutostartScheduleDaySettingItem(23, "",
                getString(R.string.wednesday_label), "",
                new ScheduleDay(2, settingTable.getScheduleDays().get(2).getMinuteFirst(), settingTable.getScheduleDays().get(2).getHourFirst(), settingTable.getScheduleDays().get(2).isEnabledFirst(), settingTable.getScheduleDays().get(2).getMinuteSecond(), settingTable.getScheduleDays().get(2).getHourSecond(), settingTable.getScheduleDays().get(2).isEnabledSecond())));
        list.add(new AutostartScheduleDaySettingItem(24, "",
                getString(R.string.thursday_label), "",
                new ScheduleDay(3, settingTable.getScheduleDays().get(3).getMinuteFirst(), settingTable.getScheduleDays().get(3).getHourFirst(), settingTable.getScheduleDays().get(3).isEnabledFirst(), settingTable.getScheduleDays().get(3).getMinuteSecond(), settingTable.getScheduleDays().get(3).getHourSecond(), settingTable.getScheduleDays().get(3).isEnabledSecond())));
        list.add(new AutostartScheduleDaySettingItem(25, "",
                getString(R.string.friday_label), "",
                new ScheduleDay(4, settingTable.getScheduleDays().get(4).getMinuteFirst(), settingTable.getScheduleDays().get(4).getHourFirst(), settingTable.getScheduleDays().get(4).isEnabledFirst(), settingTable.getScheduleDays().get(4).getMinuteSecond(), settingTable.getScheduleDays().get(4).getHourSecond(), settingTable.getScheduleDays().get(4).isEnabledSecond())));
        list.add(new AutostartScheduleDaySettingItem(26, "",
                getString(R.string.saturday_label), "",
                new ScheduleDay(5, settingTable.getScheduleDays().get(5).getMinuteFirst(), settingTable.getScheduleDays().get(5).getHourFirst(), settingTable.getScheduleDays().get(5).isEnabledFirst(), settingTable.getScheduleDays().get(5).getMinuteSecond(), settingTable.getScheduleDays().get(5).getHourSecond(), settingTable.getScheduleDays().get(5).isEnabledSecond())));
        list.add(new AutostartScheduleDaySettingItem(27, "",
                getString(R.string.sunday_label), "",
                new ScheduleDay(6, settingTable.getScheduleDays().get(6).getMinuteFirst(), settingTable.getScheduleDays().get(6).getHourFirst(), settingTable.getScheduleDays().get(6).isEnabledFirst(), settingTable.getScheduleDays().get(6).getMinuteSecond(), settingTable.getScheduleDays().get(6).getHourSecond(), settingTable.getScheduleDays().get(6).isEnabledSecond())));
        list.add(new BooleanSwitchSettingItem(28, "",
                getString(R.string.every_day_start_with_schedule_label),
                getString(R.string.every_day_start_with_schedule_prompt),
                settingTable.isEveryDayStart(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // Rebuilds total minutes from the {minutes, hours} pair, so {5, 2} gives 2 * 60 + 5 = 125,
        // the inverse of case 29.
        list.add(new TimeDialogSettingItem(29, "",
                getString(R.string.engine_start_time_label),
                getString(R.string.engine_start_time_prompt),
                settingTable.getEngineStartTime()[1] * 60 + settingTable.getEngineStartTime()[0]));
        // The finished list goes to the adapter in one call, after the clearItems above.
        adapter.setItems(list);
    }
}
