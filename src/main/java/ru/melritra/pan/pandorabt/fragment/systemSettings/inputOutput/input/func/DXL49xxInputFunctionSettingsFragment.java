/*
 * Shows one switch row for each of 24 input functions and writes a changed row back into the
 * shared setting table. newInstance stores the value change position both in a field and in the
 * arguments. initView restores that position and creates the adapter with its listener, and
 * applySettingData rebuilds every row from settingTable.getInputFunctions() whenever setting data
 * and telemetry arrive. Each row's id is both its index into that array and the index passed back
 * through onValueChanged, so ids, array order and string pairs must stay in step. applySettingData
 * uses the adapter made in initView, so initView must run first.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.func;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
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

public class DXL49xxInputFunctionSettingsFragment extends SettingAbstractFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView; emptied and refilled by each applySettingData call.
     */
    TableChangeSettingAdapter adapter;

    /**
     * The single key shared by newInstance when writing and initView when reading.
     */
    private static final String ARG_VALUE_CHANGE_POS = "valueChangePos";

    /**
     * Set in newInstance and kept in the arguments, so it is restored if the fragment is recreated
     * by the system.
     */
    private int valueChangePos;

    /**
     * The work logic row of CurrentInputSettingsFragment reaches this method through the signal
     * type factory, passing its workLogicPos; every row built later receives that value.
     */
    public static DXL49xxInputFunctionSettingsFragment newInstance(int valueChangePos) {

        DXL49xxInputFunctionSettingsFragment f = new DXL49xxInputFunctionSettingsFragment();
        f.valueChangePos = valueChangePos;
        Bundle args = new Bundle();
        args.putInt(ARG_VALUE_CHANGE_POS, valueChangePos);
        f.setArguments(args);

        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_func_input_settings;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The field serves as the default here, so a missing key keeps whatever newInstance set.
        if (getArguments() != null)
            valueChangePos = getArguments().getInt(ARG_VALUE_CHANGE_POS, valueChangePos);

        // The listener handles the row view holder's three callbacks: lock taps, info taps and
        // value changes.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem tableSettingItem) {
                // Protected rows answer a lock tap with their lock message; other rows do nothing.
                if (tableSettingItem instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) tableSettingItem).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem tableSettingItem) {
                // Returns when there is no fragment manager to host the dialog.
                if (getFragmentManager() == null)
                    return;

                // The summary is reused as the dialog's fragment tag.
                SettingInfoDialog.newInstance(tableSettingItem.getSummary(), tableSettingItem.getDescription())
                        .show(getFragmentManager(), tableSettingItem.getSummary());

            }

            @Override
            public void onValueChanged(TableSettingItem tableSettingItem) {
                // The second clause ignores ids past the end of the input function array. With 24
                // entries the last index is 23, so an id of 24 would return here.
                if (settingTable == null && tableSettingItem.getValue() != null ||
                        tableSettingItem.getId() > settingTable.getInputFunctions().length - 1)
                    return;

                // The row's value is cast to int and handed over together with the row id. For
                // example, a change on row 5, the trunk input, calls setInputFunction with id 5.
                settingTable.setInputFunction((int) ((InputIntSwitchSettingItem) tableSettingItem).getValue(), tableSettingItem.getId());
            }
        });

        // The list stays empty until applySettingData fills it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getTitleResId() {
        // The title is fixed and does not depend on valueChangePos.
        return R.string.input_work_logic_label;
    }

    @Override
    protected void applySettingData(SettingTable mSettingTable, Telemetry telemetry){
        super.applySettingData(mSettingTable, telemetry);

        // Returns before clearing, so missing data leaves the old rows in place.
        if (mSettingTable == null || telemetry == null)
            return;

        // All rows are replaced on every call.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();

        // Each row takes a label and a prompt, the negated panic flag, the protect message, and
        // the current value at the array index equal to its id, plus valueChangePos. Here, id 0
        // reads getInputFunctions()[0].
        items.add(new InputIntSwitchSettingItem(0, getString(R.string.input_trunk_area_label),
                getString(R.string.input_trunk_area_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[0], valueChangePos));
        items.add(new InputIntSwitchSettingItem(1, getString(R.string.input_brake_pedal_label),
                getString(R.string.input_brake_pedal_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[1], valueChangePos));
        items.add(new InputIntSwitchSettingItem(2, getString(R.string.input_neutral_label),
                getString(R.string.input_neutral_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[2], valueChangePos));
        items.add(new InputIntSwitchSettingItem(3, getString(R.string.input_hood_label),
                getString(R.string.input_hood_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[3], valueChangePos));
        // Rows are added in id order, so each row's list position equals both its id and its array
        // index.
        items.add(new InputIntSwitchSettingItem(4, getString(R.string.input_doors_label),
                getString(R.string.input_doors_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[4], valueChangePos));
        items.add(new InputIntSwitchSettingItem(5, getString(R.string.input_trunk_label),
                getString(R.string.input_trunk_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[5], valueChangePos));
        items.add(new InputIntSwitchSettingItem(6, getString(R.string.input_slave_open_label),
                getString(R.string.input_slave_open_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[6], valueChangePos));
        items.add(new InputIntSwitchSettingItem(7, getString(R.string.input_slave_close_label),
                getString(R.string.input_slave_close_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[7], valueChangePos));
        items.add(new InputIntSwitchSettingItem(8, getString(R.string.input_valet_label),
                getString(R.string.input_valet_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[8], valueChangePos));
        items.add(new InputIntSwitchSettingItem(9, getString(R.string.input_code_immob_label),
                getString(R.string.input_code_immob_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[9], valueChangePos));
        // As with the rows above, changing this row's id without changing its index would read one
        // slot and write another.
        items.add(new InputIntSwitchSettingItem(10, getString(R.string.input_charge_lamp_label),
                getString(R.string.input_charge_lamp_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[10], valueChangePos));
        items.add(new InputIntSwitchSettingItem(11, getString(R.string.input_hardening_candle_label),
                getString(R.string.input_hardening_candle_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[11], valueChangePos));
        items.add(new InputIntSwitchSettingItem(12, getString(R.string.input_heater_status_label),
                getString(R.string.input_heater_status_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[12], valueChangePos));
        items.add(new InputIntSwitchSettingItem(13, getString(R.string.input_central_lock_status_label),
                getString(R.string.input_central_lock_status_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[13], valueChangePos));
        items.add(new InputIntSwitchSettingItem(14, getString(R.string.input_trunk_slave_label),
                getString(R.string.input_trunk_slave_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[14], valueChangePos));
        // Rows 15 and 16 differ only in their strings and index, and each reads its own slot of
        // the array.
        items.add(new InputIntSwitchSettingItem(15, getString(R.string.input_timer_channel_lock_input_1_label),
                getString(R.string.input_timer_channel_lock_input_1_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[15], valueChangePos));
        items.add(new InputIntSwitchSettingItem(16, getString(R.string.input_timer_channel_lock_input_2_label),
                getString(R.string.input_timer_channel_lock_input_2_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[16], valueChangePos));
        items.add(new InputIntSwitchSettingItem(17, getString(R.string.input_slave_status_input_label),
                getString(R.string.input_slave_status_input_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[17], valueChangePos));
        // Row 18 reads and writes index 18, and onValueChanged passes that same id back through
        // setInputFunction.
        items.add(new InputIntSwitchSettingItem(18, getString(R.string.input_ignition_label),
                getString(R.string.input_ignition_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[18], valueChangePos));
        items.add(new InputIntSwitchSettingItem(19, getString(R.string.input_autostart_extern_input_label),
                getString(R.string.input_autostart_extern_input_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[19], valueChangePos));
        items.add(new InputIntSwitchSettingItem(20, getString(R.string.input_add_sensor_warning_zone_label),
                getString(R.string.input_add_sensor_warning_zone_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[20], valueChangePos));
        items.add(new InputIntSwitchSettingItem(21, getString(R.string.input_add_sensor_main_zone_label),
                getString(R.string.input_add_sensor_main_zone_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[21], valueChangePos));
        items.add(new InputIntSwitchSettingItem(22, getString(R.string.input_code_immobil_2_label),
                getString(R.string.input_code_immobil_2_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[22], valueChangePos));
        // The last row reads index 23, so building the list needs getInputFunctions() to hold at
        // least 24 entries; otherwise an ArrayIndexOutOfBoundsException is thrown.
        items.add(new InputIntSwitchSettingItem(23, getString(R.string.input_sos_label),
                getString(R.string.input_sos_prompt), !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), settingTable.getInputFunctions()[23], valueChangePos));

        // All 24 rows are added to the adapter in one batch after they are built.
        adapter.addItems(items);

    }

}
