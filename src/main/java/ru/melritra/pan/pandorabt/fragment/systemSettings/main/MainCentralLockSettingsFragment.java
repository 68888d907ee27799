/*
 * Shows the central-lock options of a SettingTable as a RecyclerView list of switch rows and one
 * seekbar row, and writes each user change back into that table. initView builds the
 * TableChangeSettingAdapter with a click listener and wires up the list. applySettingData then
 * rebuilds all fourteen rows from the SettingTable and Telemetry it receives. Each row's numeric
 * id ties it to one case of onValueChanged, which casts the row to the class it was built with and
 * calls the matching SettingTable setter. Both methods share the adapter field, so initView must
 * run before applySettingData.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class MainCentralLockSettingsFragment extends SettingAbstractFragment {
    /**
     * Creates the fragment and stores parentTitle in the inherited settingParentTitle field, which
     * applySettingData uses as the prefix of every row number; a null title would make the concat
     * calls there throw NullPointerException.
     */
    public static MainCentralLockSettingsFragment newInstance(String parentTitle) {
        MainCentralLockSettingsFragment mainCentralLockSettingsFragment = new MainCentralLockSettingsFragment();
        mainCentralLockSettingsFragment.settingParentTitle = parentTitle;
        return mainCentralLockSettingsFragment;
    }

    /**
     * Assigned by MainCentralLockSettingsFragment_ViewBinding from the view with id recyclerView
     * and set back to null by its unbind, so it can only be used between those two calls.
     */
    RecyclerView recyclerView;
    /**
     * Created once in initView and refilled on every applySettingData call; calling
     * applySettingData before initView would hit a null adapter.
     */
    TableChangeSettingAdapter adapter;

    @Override
    public int getLayoutId() {
        // The layout must hold a RecyclerView with id recyclerView, because the view binding looks
        // it up as a required view.
        return R.layout.fragment_main_central_lock_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.central_lock_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener handles three row callbacks: onSecurityClicked shows the row's lock
        // message, onInfoClicked opens a description dialog, and onValueChanged writes the new
        // value into settingTable.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem settingItem) {
                // Only ProtectedTableSettingItem rows carry a lock message, so a click reported
                // for any other row does nothing.
                if (settingItem instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) settingItem).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem settingItem) {
                // getFragmentManager() is null once the fragment is detached, and the dialog
                // cannot be shown then, so the click is dropped.
                if (getFragmentManager() == null) {
                    return;
                }
                // The row title serves both as the dialog heading and as the fragment tag, so two
                // rows with the same title would share a tag.
                SettingInfoDialog.newInstance(settingItem.getTitle(), settingItem.getDescription()).show(getFragmentManager(),
                        settingItem.getTitle());
            }

            @Override
            public void onValueChanged(TableSettingItem settingItem) {
                if (settingTable == null && settingItem.getValue() != null) {
                    return;
                }
                // Each case number is the id given to a row in applySettingData, and the cast in
                // each case names the class built for that id. When a row is added, removed or
                // changes type, both places must change together, or the value goes to the wrong
                // setter or the cast fails with ClassCastException.
                switch (settingItem.getId()) {
                    case 0:
                        settingTable.setCentralLockAnalogStatus(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 1:
                        settingTable.setDoorLockPulseDuration(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 2:
                        settingTable.setProhibitDoorUnlockingWhenDisarming(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 3:
                        settingTable.setDoorUnlockingDoublePulse(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 4:
                        settingTable.setDoorLockingDoublePulse(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 5:
                        settingTable.setLockDoorWithIgnitionOnAndUnlockingOff(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 6:
                        // Ids 6 and 7 are built as plain BooleanSwitchSettingItem rather than the
                        // protected variant, hence the different cast here and in case 7.
                        settingTable.setLockDoorWithMovementAndUnlockingOff(((BooleanSwitchSettingItem) settingItem).getValue());
                        break;
                    case 7:
                        settingTable.setDenyUnlockingDoorsWithOffIgnition(((BooleanSwitchSettingItem) settingItem).getValue());
                        break;
                    case 8:
                        settingTable.setTrunkOpeningPulseDuration(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 9:
                        settingTable.setAdditionalPulseLockingAfterClosingSecurity(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 10:
                        settingTable.setAdditionalCmdLockingAfterClosingSecurity(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 11:
                        // The seekbar yields an Integer, and byteValue keeps only its low 8 bits,
                        // so 200 is stored as byte -56. applySettingData reads the byte back
                        // through Converter.byteToInt.
                        settingTable.setTimeBetweenIgnitionOffAndAddCommand(((IntSeekbarProtectSettingItem) settingItem).getValue().byteValue());
                        break;
                    case 12:
                        settingTable.setCentralLockControlWithSlaveMode(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    case 13:
                        settingTable.setCentralLockControlWithSlaveModeAndEnableIgnition(((BooleanSwitchProtectedSettingItem) settingItem).getValue());
                        break;
                    // Ids outside 0 to 13 leave settingTable unchanged.
                    default:
                        break;
                }
            }
        });
        // recyclerView must already be bound here. A LinearLayoutManager with its default vertical
        // orientation stacks the rows one per line.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // With nested scrolling off, the list does not take part in nested-scroll dispatch, which
        // leaves scroll gestures to any scrolling parent that holds it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // super.applySettingData runs first and receives the arguments even when one of them is
        // null. If either is null, this method stops before touching the adapter, so the rows
        // already shown stay as they were.
        if (settingTable == null || telemetry == null) {
            return;
        }
        // Each call rebuilds the rows from scratch: the adapter is cleared, a fresh list of
        // fourteen items is made, and the list is handed over with addItems at the end.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();
        // Each protected row gets, in order: its id; a display number made from the parent title
        // plus id + 1 (parent "3" with id 0 gives "3.1"); a label and a prompt; the negation of
        // telemetry.getPanicActive(); the shared protect message; the current value read from
        // this.settingTable; and the texts for its two switch states.
        items.add(new BooleanSwitchProtectedSettingItem(0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.central_lock_analog_status_label),
                getString(R.string.central_lock_analog_status_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCentralLockAnalogStatus(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // Row 1, like row 8, labels its two states with the door-lock pulse-duration strings
        // instead of enable and disable.
        items.add(new BooleanSwitchProtectedSettingItem(1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.door_lock_pulse_duration_label),
                getString(R.string.door_lock_pulse_duration_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isDoorLockPulseDuration(),
                getString(R.string.setting_switch_value_door_lock_pulse_duration_first),
                getString(R.string.setting_switch_value_door_lock_pulse_duration_second)));
        items.add(new BooleanSwitchProtectedSettingItem(2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.prohibit_door_unlocking_when_disarming_label),
                getString(R.string.prohibit_door_unlocking_when_disarming_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isProhibitDoorUnlockingWhenDisarming(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.door_unlocking_double_pulse_label),
                getString(R.string.door_unlocking_double_pulse_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isDoorUnlockingDoublePulse(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(4,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.door_locking_double_pulse_label),
                getString(R.string.door_locking_double_pulse_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isDoorLockingDoublePulse(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(5,
                settingParentTitle.concat(".").concat(String.valueOf(6)),
                getString(R.string.lock_door_with_ignition_on_and_unlocking_off_label),
                getString(R.string.lock_door_with_ignition_on_and_unlocking_off_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isLockDoorWithIgnitionOnAndUnlockingOff(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // Rows 6 and 7 are plain switches. They take no panic flag or lock message, so their
        // constructor has two fewer arguments than the protected rows.
        items.add(new BooleanSwitchSettingItem(6,
                settingParentTitle.concat(".").concat(String.valueOf(7)),
                getString(R.string.lock_door_with_movement_and_unlocking_off_label),
                getString(R.string.lock_door_with_movement_and_unlocking_off_prompt),
                this.settingTable.isLockDoorWithMovementAndUnlockingOff(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchSettingItem(7,
                settingParentTitle.concat(".").concat(String.valueOf(8)),
                getString(R.string.deny_unlocking_doors_with_off_ignition_label),
                getString(R.string.deny_unlocking_doors_with_off_ignition_prompt),
                this.settingTable.isDenyUnlockingDoorsWithOffIgnition(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(8,
                settingParentTitle.concat(".").concat(String.valueOf(9)),
                getString(R.string.trunk_opening_pulse_duraion_label),
                getString(R.string.trunk_opening_pulse_duraion_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isTrunkOpeningPulseDuration(),
                getString(R.string.setting_switch_value_door_lock_pulse_duration_first),
                getString(R.string.setting_switch_value_door_lock_pulse_duration_second)));
        items.add(new BooleanSwitchProtectedSettingItem(9,
                settingParentTitle.concat(".").concat(String.valueOf(10)),
                getString(R.string.additional_pulse_locking_after_closing_security_label),
                getString(R.string.additional_pulse_locking_after_closing_security_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isAdditionalPulseLockingAfterClosingSecurity(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(10,
                settingParentTitle.concat(".").concat(String.valueOf(11)),
                getString(R.string.additional_cmd_locking_after_closing_security_label),
                getString(R.string.additional_cmd_locking_after_closing_security_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isAdditionalCmdLockingAfterClosingSecurity(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // This is the only seekbar row. The stored byte passes through Converter.byteToInt before
        // display and is followed by the numbers 1, 255 and 0 and the seconds unit label. The
        // input and range error texts are passed as resource ids rather than resolved with
        // getString.
        items.add(new IntSeekbarProtectSettingItem(11,
                settingParentTitle.concat(".").concat(String.valueOf(12)),
                getString(R.string.time_between_ignition_off_and_add_command_label),
                getString(R.string.time_between_ignition_off_and_add_command_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.byteToInt(settingTable.getTimeBetweenIgnitionOffAndAddCommand()),
                1,
                255,
                0,
                getString(R.string.sec_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error));
        items.add(new BooleanSwitchProtectedSettingItem(12,
                settingParentTitle.concat(".").concat(String.valueOf(13)),
                getString(R.string.central_lock_control_with_slave_mode_label),
                getString(R.string.central_lock_control_with_slave_mode_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCentralLockControlWithSlaveMode(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        items.add(new BooleanSwitchProtectedSettingItem(13,
                settingParentTitle.concat(".").concat(String.valueOf(14)),
                getString(R.string.central_lock_control_with_slave_mode_and_enable_ignition_label),
                getString(R.string.central_lock_control_with_slave_mode_and_enable_ignition_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCentralLockControlWithSlaveModeAndEnableIgnition(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // The rows reach the adapter only here, after all fourteen are built.
        adapter.addItems(items);
    }
}
