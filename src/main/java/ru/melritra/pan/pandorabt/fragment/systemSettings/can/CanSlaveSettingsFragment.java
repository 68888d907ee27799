/*
 * Shows four on/off CAN slave-mode settings as a list and writes each toggle back into the shared
 * setting table. initView builds the adapter and its click listener and attaches it to the bound
 * RecyclerView. applySettingData rebuilds the rows from the inherited setting table and the
 * telemetry panic flag. Row ids 0 to 3 tie each row built in applySettingData to the setter chosen
 * in onValueChanged, and tableAdapter must exist from initView before applySettingData can fill
 * it.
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

public class CanSlaveSettingsFragment extends SettingAbstractFragment {
    RecyclerView recyclerView;

    TableChangeSettingAdapter tableAdapter;

    /**
     * The stored title prefixes each row number, so a null title makes applySettingData throw at
     * concat.
     */
    public static CanSlaveSettingsFragment newInstance(String settingParentTitle){
        CanSlaveSettingsFragment instance = new CanSlaveSettingsFragment();
        instance.settingParentTitle = settingParentTitle;
        return instance;
    }

    @Override
    public int getTitleResId() {
        return R.string.can_slave_settings_label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_can_slave_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tableAdapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message to show; other item kinds are ignored.
                if(item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // Returns early while the fragment is detached, since there is no manager to host
                // the dialog.
                if (getFragmentManager() == null) return;

                SettingInfoDialog settingInfoDialog = SettingInfoDialog.newInstance(item.getSummary(), item.getDescription());
                settingInfoDialog.show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) return;
                // Ids 0 to 3 match the rows built in applySettingData, and other ids change
                // nothing. The cast holds because all four rows are
                // BooleanSwitchProtectedSettingItem. Example: the row numbered parent + ".4" has
                // id 3 and calls setCanSlaveDisarmProhibitEndDoor.
                switch (item.getId()){
                    case 0:
                        settingTable.setCanAlarmingSlaveMode(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 1:
                        settingTable.setCanUnarmingSlaveMode(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 2:
                        settingTable.setCanTrunkSlaveMode(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 3:
                        settingTable.setCanSlaveDisarmProhibitEndDoor(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // Nested scrolling is off so an outer scrolling container handles the scroll instead of
        // this list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(tableAdapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // Row values below come from the inherited this.settingTable field, not from the
        // parameter, so they depend on the state the parent call leaves there.
        super.applySettingData(settingTable, telemetry);

        // Returning here skips the clear, so the previous rows stay visible.
        if ( settingTable == null || telemetry == null) return;

        // Each call rebuilds the whole list; without the clear, the four rows would be appended
        // again on every update.
        tableAdapter.clearItems();

        // Row N is numbered parent + "." + (N+1), so with a parent title of "7", ids 0 to 3 become
        // "7.1" through "7.4". All four rows get the same negated panic flag and protect message.
        List<TableSettingItem> canSlaveSettings = new ArrayList<>();
        canSlaveSettings.add(new BooleanSwitchProtectedSettingItem(
                0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.can_alarming_slave_mode_label),
                getString(R.string.can_alarming_slave_mode_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanAlarmingSlaveMode(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canSlaveSettings.add(new BooleanSwitchProtectedSettingItem(
                1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.can_unarming_slave_mode_label),
                getString(R.string.can_unarming_slave_mode_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanUnarmingSlaveMode(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canSlaveSettings.add(new BooleanSwitchProtectedSettingItem(
                2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.can_trunk_slave_mode_label),
                getString(R.string.can_trunk_slave_mode_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanTrunkSlaveMode(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        canSlaveSettings.add(new BooleanSwitchProtectedSettingItem(
                3,
                settingParentTitle.concat(".").concat(String.valueOf(4)),
                getString(R.string.can_slave_disarm_prohibit_end_door_label),
                getString(R.string.can_slave_disarm_prohibit_end_door_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isCanSlaveDisarmProhibitEndDoor(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)
        ));
        // The four rows reach the adapter together, after all of them are built.
        tableAdapter.addItems(canSlaveSettings);
    }
}
