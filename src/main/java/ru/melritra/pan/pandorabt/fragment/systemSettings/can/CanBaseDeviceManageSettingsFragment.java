/*
 * Shows eleven on/off CAN control settings as a list and writes each toggle back into the shared
 * setting table. initView creates the adapter with its click listener and attaches it to the bound
 * RecyclerView. applySettingData then rebuilds the rows from the current setting table and
 * telemetry. A row's numeric id links the two halves: the row built with id N in applySettingData
 * is the one whose change onValueChanged routes to the matching setter. The inherited settingTable
 * field is read for each row's starting value and written on each change, and tableAdapter must be
 * created in initView before applySettingData runs.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.can;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class CanBaseDeviceManageSettingsFragment extends SettingAbstractFragment {

    /**
     * Assigned by the generated view binding from R.id.recyclerView; initView dereferences it, so
     * binding must happen before initView.
     */
    RecyclerView recyclerView;

    /**
     * Created once in initView and refilled by every applySettingData call; it stays null until
     * initView runs.
     */
    TableChangeSettingAdapter tableAdapter;

    /**
     * The given title is stored in the inherited field and becomes the numbering prefix of every
     * row, so a null value makes applySettingData throw at concat.
     */
    public static CanBaseDeviceManageSettingsFragment newInstance(String settingParentTitle){
        CanBaseDeviceManageSettingsFragment instance = new CanBaseDeviceManageSettingsFragment();
        instance.settingParentTitle = settingParentTitle;
        return instance;
    }

    @Override
    public int getTitleResId() {
        return R.string.can_base_device_manage_settings_label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_can_base_device_manage_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter calls this listener for the three row actions, and the fragment responds by
        // showing a dialog or writing into settingTable.
        tableAdapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message to show; taps on other item kinds are
                // ignored here.
                if(item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager returns null while the fragment is not attached, so the
                // dialog is skipped because there is nothing to host it.
                if (getFragmentManager() == null) return;

                // Summary and description both go to the dialog, and the summary is also used as
                // the fragment tag when showing it.
                SettingInfoDialog settingInfoDialog = SettingInfoDialog.newInstance(item.getSummary(), item.getDescription());
                settingInfoDialog.show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) return;
                // The ids here mirror the ids given in applySettingData (0 to 10), and any other
                // id falls through with no change. Each branch casts to
                // BooleanSwitchProtectedSettingItem, which holds because every row built there is
                // of that type. Example: toggling the row numbered parent + ".4" (id 3) calls
                // setCanTrunkManage.
                switch (item.getId()){
                    case 0:
                        settingTable.setCanCentralLockManage(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 1:
                        settingTable.setCanTwoStepOpen(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 2:
                        settingTable.setCanDirectionIndicationManage(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 3:
                        settingTable.setCanTrunkManage(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 4:
                        settingTable.setCanBaseAlarmSystemManage(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 5:
                        settingTable.setCanComfort(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 6:
                        settingTable.setCanCommandAfterAutostart(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 7:
                        settingTable.setCanAutostart(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 8:
                        settingTable.setCanCommandBeforeAutostart(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 9:
                        settingTable.setCanMirrorManage(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 10:
                        settingTable.setCanLukeManage(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                }
            }
        });

        // The layout manager and adapter are set once here; later data reaches the list only
        // through the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Nested scrolling is turned off so an enclosing scrolling container drives the scroll
        // instead of this list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(tableAdapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // The parent handling runs first. The rows below read their switch states from the
        // inherited this.settingTable field, not from the parameter, so they see whatever the
        // parent call leaves there.
        super.applySettingData(settingTable, telemetry);

        // With either input missing the method returns before clearing, so the rows from the
        // previous call stay on screen.
        if ( settingTable == null || telemetry == null) return;

        // Clearing first makes each call a full rebuild; without it, every update would append
        // another set of eleven rows.
        tableAdapter.clearItems();

        // Every row follows one pattern: id N, number parent + "." + (N+1), label and prompt
        // strings, the negated panic flag with the shared protect message, the current value from
        // settingTable, and the enable/disable captions. Example: with a parent title of "5", id 0
        // is numbered "5.1" and id 10 is numbered "5.11".
        List<TableSettingItem> canBaseDeviceManageSettings = new ArrayList<>();
        // The fifth argument is true only while telemetry reports no active panic, so all eleven
        // rows get the same value for it.
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.can_central_lock_manager_label),
                getString(R.string.can_central_lock_manager_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanCentralLockManage(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.can_two_step_open_label),
                getString(R.string.can_two_step_open_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanTwoStepOpen(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.can_direction_indication_manage_label),
                getString(R.string.can_direction_indication_manage_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanDirectionIndicationManage(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.can_trunk_manage_label),
                getString(R.string.can_trunk_manage_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanTrunkManage(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                4,
                settingParentTitle.concat(".").concat(String.valueOf(5)),
                getString(R.string.can_base_alarm_system_manage_label),
                getString(R.string.can_base_alarm_system_manage_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanBaseAlarmSystemManage(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                5,
                settingParentTitle.concat(".").concat(String.valueOf(6)),
                getString(R.string.can_comfort_label),
                getString(R.string.can_comfort_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanComfort(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                6,
                settingParentTitle.concat(".").concat(String.valueOf(7)),
                getString(R.string.can_command_after_autostart_label),
                getString(R.string.can_command_after_autostart_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanCommandAfterAutostart(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                7,
                settingParentTitle.concat(".").concat(String.valueOf(8)),
                getString(R.string.can_autostart_label),
                getString(R.string.can_autostart_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanAutostart(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                8,
                settingParentTitle.concat(".").concat(String.valueOf(9)),
                getString(R.string.can_command_before_autostart_label),
                getString(R.string.can_command_before_autostart_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanCommandBeforeAutostart(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                9,
                settingParentTitle.concat(".").concat(String.valueOf(10)),
                getString(R.string.can_mirror_manage_label),
                getString(R.string.can_mirror_manage_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanMirrorManage(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canBaseDeviceManageSettings.add(new BooleanSwitchProtectedSettingItem(
                10,
                settingParentTitle.concat(".").concat(String.valueOf(11)),
                getString(R.string.can_luke_manage_label),
                getString(R.string.can_luke_manage_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanLukeManage(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        // The rows are handed to the adapter as one batch after all eleven are built.
        tableAdapter.addItems(canBaseDeviceManageSettings);
    }

}
