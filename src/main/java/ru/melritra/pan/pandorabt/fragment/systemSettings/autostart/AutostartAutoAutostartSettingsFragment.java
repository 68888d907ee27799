/*
 * Shows twelve autostart settings as rows in a list and writes each edit back into the inherited
 * settingTable. initView creates the adapter with a click listener and attaches it to the bound
 * RecyclerView. applySettingData later clears the adapter and refills it from the incoming setting
 * table. Each row's numeric id, 0 to 11, is the key that onValueChanged switches on to pick a
 * setter, so the ids in the two methods must stay in step. initView has to run before
 * applySettingData, because the latter uses the adapter that initView creates.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntLikeFloatSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TimeDialogSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class AutostartAutoAutostartSettingsFragment extends SettingAbstractFragment {


    /**
     * Set by the generated binding class when the view is bound and set back to null on unbind, so
     * it can only be used between those two calls.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Created in initView and reused by every later applySettingData call; it is null until
     * initView has run.
     */
    TableChangeSettingAdapter adapter;


    /**
     * The parent title becomes the prefix of every row's numbered label: a parent of "2" gives the
     * labels "2.1" through "2.12".
     */
    public static AutostartAutoAutostartSettingsFragment newInstance(String settingParentTitle){
        AutostartAutoAutostartSettingsFragment fragment = new AutostartAutoAutostartSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.autostart_auto_autostart_settings_label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_autostart_auto_autostart_settings;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // адаптер
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener(){
            // Acts only on protected rows and ignores other item types; the dialog text is the
            // item's own lock message.
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                if(item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Shows nothing when there is no fragment manager, for example while the fragment
                // is detached. The item's summary serves both as the dialog title and as its tag.
                if(getFragmentManager() == null) return;

                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                // Returns early only when there is no setting table and the item also holds a
                // value; in every other case it goes on to the switch.
                if(settingTable == null && item.getValue() != null) return;

                // The ids match the ones given to the rows in applySettingData, and an id with no
                // case changes nothing. Each case casts the item to the type that applySettingData
                // built for that id, so changing a row's type means changing the cast here as
                // well.
                switch (item.getId()){
                    case 0://"Автозапуск",
                        // The switch state is stored as the byte 1 when on and 0 when off.
                        settingTable.setAutostartMode(((BooleanSwitchSettingItem)item).getValue() ? (byte)1 : (byte)0);
                        break;

                    case 1:
                        settingTable.setEveryDayStartWithSchedule(((BooleanSwitchSettingItem)item).getValue());
                        break;

                    case 2://"Время запуска двигателя",
                        // The dialog value is a total number of minutes, split into minutes first
                        // and hours second. For example, 125 becomes the pair {5, 2}, that is 2
                        // hours 5 minutes. This matches applySettingData, which reads raw byte 1
                        // as hours and raw byte 0 as minutes.
                        int val = ((TimeDialogSettingItem)item).getValue();

                        settingTable.setEngineStartTime(new byte[]{(byte) (val%60), (byte) (val/60)});
                        break;

                    case 3://"Запускать с включением напряжения",
                        settingTable.setStartWithVoltage(((BooleanSwitchSettingItem)item).getValue());
                        break;

                    case 4:
                        // The seekbar's integer value is narrowed to a byte before it is stored;
                        // the temperature and between-starts cases below do the same.
                        settingTable.setVoltageThreshold(((IntLikeFloatSeekbarSettingItem)item).getValue().byteValue());
                        break;

                    case 5://"Запускать с температурой",
                        settingTable.setStartWithTemperature(((BooleanSwitchSettingItem)item).getValue());
                        break;

                    case 6://"Запускать при температуре двигателя",
                        settingTable.setStartEngineTemperature(((IntSeekbarSettingItem)item).getValue().byteValue());
                        break;

                    case 7:
                        settingTable.setStopWithTemperature(((BooleanSwitchSettingItem)item).getValue());
                        break;

                    case 8://"Останавливать при температуре двигателя",
                        settingTable.setStopEngineTemperature(((IntSeekbarSettingItem)item).getValue().byteValue());
                        break;

                    case 9://"Раз в период с расписанием",
                        settingTable.setPeriodStartWithSchedule(((BooleanSwitchSettingItem)item).getValue());
                        break;

                    case 10://"Время между пусками",
                        settingTable.setBetweenStartsTime(((IntSeekbarSettingItem)item).getValue().byteValue());
                        break;

                    case 11:
                        settingTable.setTempStartTurnOffAcc(((BooleanSwitchSettingItem)item).getValue());
                        break;
                }
            }
        });

        // Lays the rows out vertically with a divider between them. The adapter is attached last,
        // once the layout manager and the decoration are in place.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);


    }




    /**
     * Rebuilds every row on each call, and clearing first keeps repeated calls from stacking
     * duplicate rows. When either argument is null, it returns after the super call and before
     * clearing, so the rows already shown stay as they were.
     */
    @Override
    protected void applySettingData(SettingTable newSettingTable, Telemetry newTelemetry) {
        super.applySettingData(newSettingTable, newTelemetry);

        if(newSettingTable == null || newTelemetry == null)
            return;

        adapter.clearItems();


        // Rows are added in id order 0 to 11, which is also their display order. The label for id
        // n is the parent title, then ".", then n+1; for a parent of "4", id 0 gets "4.1".
        List<TableSettingItem> tableSettingItemList = new ArrayList<>();
        BooleanSwitchSettingItem item;
        // Автозапуск
        tableSettingItemList.add(item = new BooleanSwitchSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.autostart_label),
                getString(R.string.autostart_prompt),
                settingTable.getSlotAValue2() == 1,
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        // The time row after this one rebuilds the total minutes as rawBytes[1]*60 + rawBytes[0].
        // For example, the bytes {5, 2} give 2*60 + 5 = 125, the same number that onValueChanged
        // splits apart again.
        tableSettingItemList.add(new BooleanSwitchSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.every_day_start_with_schedule_label),
                getString(R.string.every_day_start_with_schedule_prompt),
                settingTable.isEveryDayStartWithSchedule(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        // Время включения двигателя (минуты, часы)
        tableSettingItemList.add(new TimeDialogSettingItem(
                2, settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.engine_start_time_label),
                getString(R.string.engine_start_time_prompt),
                settingTable.getRawBytes()[1]*60 + settingTable.getRawBytes()[0]
        ));


        // Напряжение
        // Запускать с включением напряжения
        tableSettingItemList.add(new BooleanSwitchSettingItem(
                3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.start_with_voltage_label),
                getString(R.string.start_with_voltage_prompt),
                settingTable.isStartWithVoltage(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        tableSettingItemList.add(new IntLikeFloatSeekbarSettingItem(
                4,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.autostart_voltage_threshold_label),
                getString(R.string.autostart_voltage_threshold_prompt),
                new DecimalFormat("##.##"),
                Converter.toInt(newSettingTable.getSlotIValue()),
                1, 10, 255, 0, "V",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));

        // Температура
        // Запускать с температурой
        tableSettingItemList.add(new BooleanSwitchSettingItem(
                5,
                settingParentTitle.concat(".").concat(String.valueOf(6)),
                getString(R.string.start_with_temperature_label),
                getString(R.string.start_with_temperature_prompt),
                settingTable.isStartWithTemperature(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        // Запускать при температуре двигателя
        tableSettingItemList.add(new IntSeekbarSettingItem(
                6,
                settingParentTitle.concat(".").concat(String.valueOf(7)),
                getString(R.string.start_engine_temper_label),
                getString(R.string.start_engine_temper_prompt),
                newSettingTable.getStartEngineTemperature(),
                1, 100, -50, "°C",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));
        // The engine-temperature rows take their starting values from newSettingTable, while the
        // switches next to them read the inherited settingTable.
        tableSettingItemList.add(new BooleanSwitchSettingItem(
                7,
                settingParentTitle.concat(".").concat(String.valueOf(8)),
                getString(R.string.stop_with_temperature_label),
                getString(R.string.stop_with_temperature_prompt),
                settingTable.isStopWithTemperature(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        // Останавливать при температуре двигателя
        tableSettingItemList.add(new IntSeekbarSettingItem(
                8,
                settingParentTitle.concat(".").concat(String.valueOf(9)),
                getString(R.string.stop_engine_temper_label),
                getString(R.string.stop_engine_temper_prompt),
                newSettingTable.getStopEngineTemperature(),
                1, 100, -50, "°C",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));

        // Раз в период с расписанием
        tableSettingItemList.add(new BooleanSwitchSettingItem(
                9,
                settingParentTitle.concat(".").concat(String.valueOf(10)),
                getString(R.string.period_start_with_schedule_label),
                getString(R.string.period_start_with_schedule_prompt),
                settingTable.isPeriodStartWithSchedule(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        // Время между пусками
        tableSettingItemList.add(new IntSeekbarSettingItem(
                10,
                settingParentTitle.concat(".").concat(String.valueOf(11)),
                getString(R.string.between_starts_time_label),
                getString(R.string.between_starts_time_prompt),
                Converter.toInt(newSettingTable.getSlotKValue()),
                1, 24, 0, getString(R.string.hour_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));

        // This is the last row, id 11, and it maps to the final case of onValueChanged. The
        // between-starts row above it starts from slot K converted to an int and is labelled in
        // hours.
        tableSettingItemList.add(new BooleanSwitchSettingItem(
                11,
                settingParentTitle.concat(".").concat(String.valueOf(12)),
                getString(R.string.temp_start_turn_off_acc_label),
                getString(R.string.temp_start_turn_off_acc_prompt),
                settingTable.isTempStartTurnOffAcc(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));

        // Hands the whole list to the adapter in one call, after every row has been built.
        adapter.addItems(tableSettingItemList);

    }



}
