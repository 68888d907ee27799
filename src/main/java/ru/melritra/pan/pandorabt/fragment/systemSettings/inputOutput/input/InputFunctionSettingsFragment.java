/*
 * Lists the system's input functions as 29 setting rows and writes each edited value back into the
 * input function array of the inherited settingTable. initView creates the adapter and its click
 * listener and attaches it to the recyclerView, which InputFunctionSettingsFragment_ViewBinding
 * must have filled in beforehand. applySettingData uses that adapter, so it relies on initView
 * having run, and it rebuilds every row from the current table and telemetry. Row ids double as
 * array indexes, so a value changed on row n lands in getInputFunctions()[n].
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.InputIntSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

/**
 * Each instance keeps its own adapter and list, while the row values come from the inherited
 * settingTable and the telemetry passed in.
 */
public class InputFunctionSettingsFragment extends SettingAbstractFragment {

    /**
     * Built in initView and emptied and refilled by every applySettingData call.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Package-private so the binding class in the same package can set it; it must be non-null
     * before initView runs.
     */
    RecyclerView recyclerView;

    /**
     * Handed unchanged as the last constructor argument to every InputIntSwitchSettingItem built
     * in applySettingData.
     */
    private int valueChangePos;



    @Override
    public int getTitleResId() {
        return R.string.inputs_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The listener passed here receives the row item for security taps, info taps and value
        // changes.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // A lock message exists only on protected rows, so security taps on other row
                // types are ignored.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // With no fragment manager, as when the fragment is detached, there is nowhere to
                // show the dialog, so the tap is dropped.
                if (getFragmentManager() == null)
                    return;

                // The row summary is also used as the fragment tag passed to show.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null)
                    return;

                // item id is the index into the input function table
                int id = item.getId();
                // Guards the upper end of the array: with a 29-entry array, ids 0 to 28 pass and
                // id 29 returns without writing.
                if(id > settingTable.getInputFunctions().length - 1) return;

                // The cast holds because applySettingData only adds InputIntSwitchSettingItem
                // rows; the value goes to the slot whose index equals the row id, so editing the
                // hood row (id 3) sets getInputFunctions()[3].
                settingTable.getInputFunctions()[id] =  ((InputIntSwitchSettingItem) item).getValue();
            }
        });

        // Rows are stacked vertically in a single column with a divider drawn between them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingData, Telemetry telemetry) {
        // The superclass handles the data first; rows are rebuilt only when both the setting table
        // and telemetry are present, otherwise the rows already shown stay.
        super.applySettingData(settingData, telemetry);

        if (settingData == null || telemetry == null)
            return;

        // Clearing first makes each call replace the full set of rows instead of appending another
        // 29.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();

        // Each row takes, in order: its id, a label string, a prompt string, a flag that is the
        // inverse of telemetry's panic state (the same for every row), the shared protect message,
        // the current value read from the input function array at the row's own index, and
        // valueChangePos. The array needs at least 29 entries, otherwise indexing throws
        // ArrayIndexOutOfBoundsException.
        items.add(new InputIntSwitchSettingItem(/*id*/0,getString(R.string.input_trunk_area_label),getString(R.string.input_trunk_area_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message), settingTable.getInputFunctions()[0], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/1,getString(R.string.input_brake_pedal_label),getString(R.string.input_brake_pedal_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message), settingTable.getInputFunctions()[1], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/2,getString(R.string.input_neutral_label),getString(R.string.input_neutral_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[2], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/3,getString(R.string.input_hood_label),getString(R.string.input_hood_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[3], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/4,getString(R.string.input_doors_label),getString(R.string.input_doors_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[4], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/5,getString(R.string.input_trunk_label),getString(R.string.input_trunk_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[5], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/6,getString(R.string.input_slave_open_label),getString(R.string.input_slave_open_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[6], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/7,getString(R.string.input_slave_close_label),getString(R.string.input_slave_close_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[7], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/8,getString(R.string.input_valet_label),getString(R.string.input_valet_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[8], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/9,getString(R.string.input_code_immob_label),getString(R.string.input_code_immob_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[9], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/10,getString(R.string.input_charge_lamp_label),getString(R.string.input_charge_lamp_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[10], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/11,getString(R.string.input_hardening_candle_label),getString(R.string.input_hardening_candle_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[11], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/12,getString(R.string.input_heater_status_label),getString(R.string.input_heater_status_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[12], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/13,getString(R.string.input_central_lock_status_label),getString(R.string.input_central_lock_status_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[13], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/14,getString(R.string.input_trunk_slave_label),getString(R.string.input_trunk_slave_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[14], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/15,getString(R.string.input_timer_channel_lock_input_1_label),getString(R.string.input_timer_channel_lock_input_1_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[15], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/16,getString(R.string.input_timer_channel_lock_input_2_label),getString(R.string.input_timer_channel_lock_input_2_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[16], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/17,getString(R.string.input_slave_status_input_label),getString(R.string.input_slave_status_input_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[17], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/18,getString(R.string.input_ignition_label),getString(R.string.input_ignition_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[18], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/19,getString(R.string.input_autostart_extern_input_label),getString(R.string.input_autostart_extern_input_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[19], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/20,getString(R.string.input_add_sensor_warning_zone_label),getString(R.string.input_add_sensor_warning_zone_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[20], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/21,getString(R.string.input_add_sensor_main_zone_label),getString(R.string.input_add_sensor_main_zone_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[21], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/22,getString(R.string.input_code_immobil_2_label),getString(R.string.input_code_immobil_2_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[22], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/23,getString(R.string.input_sos_label),getString(R.string.input_sos_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[23], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/24,getString(R.string.input_egts_in_3_label),getString(R.string.input_egts_in_3_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[24], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/25,getString(R.string.input_egts_in_4_label),getString(R.string.input_egts_in_4_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[25], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/26,getString(R.string.input_egts_in_5_label),getString(R.string.input_egts_in_5_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[26], valueChangePos));
        items.add(new InputIntSwitchSettingItem(/*id*/27,getString(R.string.input_egts_in_6_label),getString(R.string.input_egts_in_6_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[27], valueChangePos));
        // The last row uses index 28; a new row must take id 29 and read index 29 so that
        // onValueChanged writes back to the slot it was read from.
        items.add(new InputIntSwitchSettingItem(/*id*/28,getString(R.string.input_egts_in_7_label),getString(R.string.input_egts_in_7_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),settingTable.getInputFunctions()[28], valueChangePos));

        adapter.addItems(items);
    }

    @Override
    public int getLayoutId() {
        // The layout inflated here must contain a view with id recyclerView, as the binding class
        // requires.
        return R.layout.fragment_func_input_settings;
    }
}
