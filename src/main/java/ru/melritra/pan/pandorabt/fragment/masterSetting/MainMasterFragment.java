/*
 * Shows the main settings page of the setup wizard as three switch rows for main/slave mode, siren
 * and front door control. The rows are read from the shared SettingTable, and each toggle is
 * written back into it. applySettingData derives each switch's initial state from several table
 * flags. For main/slave mode it also writes the derived value back into the table before the rows
 * are built. onValueChanged maps each switch id to one or more setters. The next button moves on
 * to BeaconMasterFragment.
 */
package ru.melritra.pan.pandorabt.fragment.masterSetting;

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

public class MainMasterFragment extends SettingAbstractFragment {
    /**
     * Package-private so MainMasterFragment_ViewBinding can assign it.
     */
    RecyclerView recyclerView;
    /**
     * Opens BeaconMasterFragment with block_immob_label as its title, but only after a table has
     * been loaded.
     */
    public void OnNextClick() {
        if(settingTable == null) return;
        listener.openFragment(new BeaconMasterFragment(), R.string.block_immob_label);
    }
    public void OnPrevClick() {
        if(settingTable == null) return;
        listener.goBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_master_settings;
    }
    @Override
    public int getTitleResId() {
        return R.string.text_setting_main;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Created in initView and rebuilt by applySettingData, so initView must run first.
     */
    TableChangeSettingAdapter adapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                if(item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem)item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                if (getFragmentManager() == null) return;
                SettingInfoDialog
                        .newInstance(item.getSummary(), item.getDescription())
                        .show(
                                getFragmentManager(),
                                item.getSummary()
                        );
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null) {
                    if(item.getValue() != null)
                        return;
                }
                // Ids match the three rows built in applySettingData. The value is cast to
                // BooleanSwitchProtectedSettingItem, so every row here must be a switch.
                switch (item.getId()) {
                    case 0:
                        // One switch drives three separate table flags, which always receive the
                        // same value.
                        settingTable.setMainSlave(((BooleanSwitchProtectedSettingItem)item).getValue());
                        settingTable.setMainSlaveFlagOne(((BooleanSwitchProtectedSettingItem)item).getValue());
                        settingTable.setMainSlaveFlagTwo(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 1:
                        settingTable.setSirenDisabled(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                    case 2:
                        // Turning the switch on sets both enabled and locked. Turning it off
                        // clears only enabled and leaves the locked flag as it was.
                        if(((BooleanSwitchProtectedSettingItem) item).getValue()){
                            settingTable.setFrontDoorEnabled(true);
                            settingTable.setFrontDoorLocked(true);
                        } else {
                            settingTable.setFrontDoorEnabled(false);
                        }
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off, so the list does not coordinate scrolling with a
        // scrolling parent.
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        if(settingTable != null) {
            adapter.clearItems();
            List<TableSettingItem> settingItems = new ArrayList<>();
            // Reads the inherited field rather than the parameter. If master mode and slave
            // configured are true but link is false, the switch starts off.
            boolean isMainSlaveEnabled = this.settingTable.isMasterMode() && this.settingTable.isSlaveConfigured() && this.settingTable.isLinkEnabled();
            // The derived value is written back into all three flags. The table then matches what
            // the switch shows even if the user never touches it.
            this.settingTable.setMainSlave(isMainSlaveEnabled);
            this.settingTable.setMainSlaveFlagOne(isMainSlaveEnabled);
            this.settingTable.setMainSlaveFlagTwo(isMainSlaveEnabled);
            // All three rows pass false as the fifth argument, unlike the GSM page, which derives
            // it from panic state.
            settingItems.add(new BooleanSwitchProtectedSettingItem(
                    0,
                    "",
                    getString(R.string.master_settings_main_slave),
                    getString(R.string.master_settings_main_slave_prompt),
                    false,
                    "",
                    isMainSlaveEnabled,
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)
            ));
            settingItems.add(new BooleanSwitchProtectedSettingItem(
                    1,
                    "",
                    getString(R.string.disable_siren_label),
                    getString(R.string.disable_siren_label),
                    false,
                    "",
                    this.settingTable.isSirenDisabled(),
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)
            ));

            // The switch starts on only when the door is both available and control-enabled, so
            // either flag being false shows it off.
            boolean isFrontControlEnabled = this.settingTable.isFrontDoorAvailable() && this.settingTable.isFrontDoorControlEnabled();
            settingItems.add(new BooleanSwitchProtectedSettingItem(
                    2,
                    "",
                    getString(R.string.master_settings_main_front_door_control),
                    getString(R.string.master_settings_main_front_door_control_prompt),
                    false,
                    "",
                    isFrontControlEnabled,
                    getString(R.string.setting_switch_value_enable),
                    getString(R.string.setting_switch_value_disable)
            ));
            // The rows are added in id order, 0 to 2.
            adapter.addItems(settingItems);
        }
    }
}
