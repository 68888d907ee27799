/*
 * Shows a scrollable list of switch rows for the first 24 entries of the setting table's
 * input-function array, and writes user edits back into that array. newInstance stores
 * valueChangePos in the fragment arguments, and initView reads it back, creates the adapter with
 * its click listener and wires up the RecyclerView. applySettingData then fills the adapter with
 * rows whose ids 0–23 double as array indexes, and onValueChanged uses that id to write a new
 * value through setInputFunction. The RecyclerView field itself is assigned by the ButterKnife
 * binding class.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.func;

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

public class Dx90InputFunctionSettingsFragment extends SettingAbstractFragment {

    /**
     * Created in initView and filled in applySettingData, which dereferences it, so initView has
     * to run before any data is applied.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Package-private so that Dx90InputFunctionSettingsFragment_ViewBinding, in the same package,
     * can assign it on bind and set it back to null on unbind.
     */
    RecyclerView recyclerView;

    /**
     * Passed unchanged to every row built in applySettingData; nothing else in this class reads
     * it.
     */
    private int valueChangePos;

    /**
     * Bundle key shared by newInstance and initView, so both ends of the round trip must keep
     * using the same constant.
     */
    private static final String ARG_VALUE_CHANGE_POS = "valueChangePos";

    /**
     * Factory for the screen; the caller chooses valueChangePos, which is stored on the new
     * instance and in its arguments.
     */
    public static Dx90InputFunctionSettingsFragment newInstance(int valueChangePos){
        Dx90InputFunctionSettingsFragment fragment = new Dx90InputFunctionSettingsFragment();
        // The direct field assignment covers use before initView runs. The framework restores
        // fragment arguments, not plain fields, when it recreates a fragment, which is why the
        // value is also copied into the bundle below.
        fragment.valueChangePos = valueChangePos;
        Bundle args = new Bundle();
        args.putInt(ARG_VALUE_CHANGE_POS, valueChangePos);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments are null only when the fragment was built without newInstance, and then
        // the field keeps its Java default of 0.
        if (getArguments() != null) {
            // Because the current field value is the default, a bundle that lacks the key leaves
            // valueChangePos unchanged instead of resetting it to 0.
            valueChangePos = getArguments().getInt(ARG_VALUE_CHANGE_POS, valueChangePos);
        }
        // One listener handles three kinds of row events: taps on a lock, taps on info, and value
        // edits.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem onSecylrytySetting) {
                // Only protected items carry a lock message, so taps from any other item type are
                // ignored.
                if (onSecylrytySetting instanceof ProtectedTableSettingItem){
                    showSecureDialog(((ProtectedTableSettingItem) onSecylrytySetting).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem onInfoSetting) {
                // getFragmentManager returns null while the fragment is not attached to an
                // activity, so the dialog is skipped rather than shown on a missing manager.
                if (getFragmentManager() == null) return;

                // The summary is passed to the dialog together with the description, and it is
                // also used as the fragment tag under which the dialog is shown.
                SettingInfoDialog.newInstance(onInfoSetting.getSummary(),
                        onInfoSetting.getDescription())
                        .show(getFragmentManager(), onInfoSetting.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem settingTableItem) {
                if (settingTable == null && settingTableItem.getValue() != null) return;
                // The row id is the index into the input-function array, so ids past the end are
                // dropped. With a 24-entry array the last accepted id is 23, and an item with id
                // 24 returns here without writing anything.
                if (settingTableItem.getId() > settingTable.getInputFunctions().length - 1) return;

                // Every row built in applySettingData is an InputIntSwitchSettingItem, so the cast
                // holds for them. The new value goes to the same index the row's starting value
                // was read from.
                settingTable.setInputFunction(((InputIntSwitchSettingItem)settingTableItem).getValue(), settingTableItem.getId());
            }
        });

        // recyclerView must already have been assigned by the ViewBinding constructor, otherwise
        // these calls throw NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Turning off nested scrolling lets an enclosing scrolling container scroll the list's
        // content instead of the list scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        // The superclass call comes before the null checks, so it receives every update, including
        // ones this method then skips.
        super.applySettingData(table, telemetry);

        // Rows need both the table values and the panic flag from telemetry; if either is missing,
        // the list keeps whatever it already shows.
        if (table == null || telemetry == null) return;

        // Clearing first lets each call rebuild the list from current data instead of adding to
        // the rows from an earlier call.
        adapter.clearItems();

        List<TableSettingItem> valueList = new ArrayList<>();

        // Every row follows one pattern: an id equal to the array index it reads, a label and a
        // prompt string, the negated panic flag from telemetry, the shared protect message, the
        // current value and valueChangePos. The values come from the inherited settingTable field,
        // not from the table parameter. That array must hold at least 24 entries, or the read at
        // index 23 throws ArrayIndexOutOfBoundsException.
        valueList.add(new InputIntSwitchSettingItem(0, getString(R.string.input_trunk_area_label),
                getString(R.string.input_trunk_area_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[0], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(1, getString(R.string.input_brake_pedal_label),
                getString(R.string.input_brake_pedal_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[1], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(2, getString(R.string.input_neutral_label),
                getString(R.string.input_neutral_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[2], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(3, getString(R.string.input_hood_label),
                getString(R.string.input_hood_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[3], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(4, getString(R.string.input_doors_label),
                getString(R.string.input_doors_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[4], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(5, getString(R.string.input_trunk_label),
                getString(R.string.input_trunk_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[5], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(6, getString(R.string.input_slave_open_label),
                getString(R.string.input_slave_open_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[6], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(7, getString(R.string.input_slave_close_label),
                getString(R.string.input_slave_close_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[7], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(8, getString(R.string.input_valet_label),
                getString(R.string.input_valet_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[8], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(9, getString(R.string.input_code_immob_label),
                getString(R.string.input_code_immob_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[9], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(10, getString(R.string.input_charge_lamp_label),
                getString(R.string.input_charge_lamp_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[10], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(11, getString(R.string.input_hardening_candle_label),
                getString(R.string.input_hardening_candle_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[11], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(12, getString(R.string.input_heater_status_label),
                getString(R.string.input_heater_status_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[12], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(13, getString(R.string.input_central_lock_status_label),
                getString(R.string.input_central_lock_status_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[13], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(14, getString(R.string.input_trunk_slave_label),
                getString(R.string.input_trunk_slave_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[14], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(15, getString(R.string.input_timer_channel_lock_input_1_label),
                getString(R.string.input_timer_channel_lock_input_1_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[15], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(16, getString(R.string.input_timer_channel_lock_input_2_label),
                getString(R.string.input_timer_channel_lock_input_2_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[16], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(17, getString(R.string.input_slave_status_input_label),
                getString(R.string.input_slave_status_input_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[17], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(18, getString(R.string.input_ignition_label),
                getString(R.string.input_ignition_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[18], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(19, getString(R.string.input_autostart_extern_input_label),
                getString(R.string.input_autostart_extern_input_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[19], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(20, getString(R.string.input_add_sensor_warning_zone_label),
                getString(R.string.input_add_sensor_warning_zone_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[20], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(21, getString(R.string.input_add_sensor_main_zone_label),
                getString(R.string.input_add_sensor_main_zone_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[21], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(22, getString(R.string.input_code_immobil_2_label),
                getString(R.string.input_code_immobil_2_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[22], valueChangePos));
        valueList.add(new InputIntSwitchSettingItem(23, getString(R.string.input_sos_label),
                getString(R.string.input_sos_prompt), !telemetry.getPanicActive(), getString(R.string.protect_setting_message),
                settingTable.getInputFunctions()[23], valueChangePos));

        // The adapter receives the complete list in one call, only after all 24 rows are built.
        adapter.addItems(valueList);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a view with id recyclerView, because the binding class requires
        // it and fails when it is missing.
        return R.layout.fragment_func_input_settings;
    }

    @Override
    public int getTitleResId() {
        // Title string resource for the screen, the same one that
        // X1900InputFunctionSettingsFragment returns.
        return R.string.input_work_logic_label;
    }
}
