/*
 * Shows the main settings menu: a list of numbered entries, each of which opens a child settings
 * fragment when tapped. initView connects the adapter's item click to listener.openFragment,
 * passing the item's fragment and id. applySettingData rebuilds the entries from scratch once both
 * setting data and telemetry are present. The current device's signal type decides whether an RF
 * module entry appears, and that changes the numbers of the entries after it.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.AdvanceSettingFragmentAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.AdvancetSettingItem;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class TitleMainSettingFragment extends SettingAbstractFragment{

    /**
     * Stores the parent title; each entry's title is this title plus a dot and the entry's
     * position.
     */
    public static TitleMainSettingFragment newInstance(String parentTitle) {
        TitleMainSettingFragment fragment = new TitleMainSettingFragment();
        fragment.settingParentTitle = parentTitle;
        return fragment;
    }

    RecyclerView recyclerView;

    private final int maxItems = 1024;
    AdvanceSettingFragmentAdapter adapter;

    @Override
    protected void initView(Bundle bundle) {
        // A tap opens the child fragment stored in that item, identified by the item's id.
        adapter = new AdvanceSettingFragmentAdapter(advancetSettingItem ->
                listener.openFragment(advancetSettingItem.getFragment(),advancetSettingItem.getItemId())
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // Without both values the list is left as it was.
        if(settingTable != null && telemetry != null) {
            adapter.clearItems();
            List<AdvancetSettingItem> settingItems = new ArrayList<>();
            // With parent "2" the first entry is "2.1"; entries .1 to .7 are the same for every
            // device.
            String title = settingParentTitle.concat(".").concat(String.valueOf(1));
            // New child fragment instances are created on each rebuild, each given its own dotted
            // title as its parent title.
            settingItems.add(new AdvancetSettingItem(R.string.main_sensor_settings_label, title, MainSensorSettingsFragment.newInstance(title)));
            title = settingParentTitle.concat(".").concat(String.valueOf(2));
            settingItems.add(new AdvancetSettingItem(R.string.main_general_settings_label, title, MainGeneralSettingsFragment.newInstance(title)));
            title = settingParentTitle.concat(".").concat(String.valueOf(3));
            settingItems.add(new AdvancetSettingItem(R.string.main_turm_indicators_settings_label, title, MainTurnIndicatorsSettingsFragment.newInstance(title)));
            title = settingParentTitle.concat(".").concat(String.valueOf(4));
            settingItems.add(new AdvancetSettingItem(R.string.main_door_endings_settings_label, title, MainDoorEndingsSettingsFragment.newInstance(title)));
            title = settingParentTitle.concat(".").concat(String.valueOf(5));
            settingItems.add(new AdvancetSettingItem(R.string.central_lock_settings_label, title, MainCentralLockSettingsFragment.newInstance(title)));
            title = settingParentTitle.concat(".").concat(String.valueOf(6));
            settingItems.add(new AdvancetSettingItem(R.string.main_auto_arm_settings_label, title, MainAutoArmSettingsFragment.newInstance(title)));
            title = settingParentTitle.concat(".").concat(String.valueOf(7));
            settingItems.add(new AdvancetSettingItem(R.string.main_temp_sensor_settings_label, title, MainTempSensorSettingsFragment.newInstance(title)));
            // the RF module section exists only on these device types
            if( serviceHandler.getCurrentDevice() != null &&
                    (serviceHandler.getCurrentDevice().getSignalType() == SignalType.DXL49 ||
                    serviceHandler.getCurrentDevice().getSignalType() == SignalType.X31XX ||
                    serviceHandler.getCurrentDevice().getSignalType() == SignalType.DX9)){
                // With the RF entry at .8, the relay entry becomes .9 and the DMS entry becomes
                // .10, giving ten entries in total.
                title = settingParentTitle.concat(".").concat(String.valueOf(8));
                settingItems.add(new AdvancetSettingItem(R.string.main_rf_settings_label, title, MainRfModuleSettingsFragment.newInstance(title)));
                title = settingParentTitle.concat(".").concat(String.valueOf(9));
                settingItems.add(new AdvancetSettingItem(R.string.main_relay_func_settings_label, title, MainRadiorelayFuncSettingsFragment.newInstance(title)));
                title = settingParentTitle.concat(".").concat(String.valueOf(10));
                settingItems.add(new AdvancetSettingItem(R.string.main_dms_settings_label, title, MainDmsSettingsFragment.newInstance(title)));
                title = settingParentTitle.concat(".").concat(String.valueOf(11));

            }else {
                // Without RF, the relay and DMS entries move up to .8 and .9, giving nine entries
                // in total.
                title = settingParentTitle.concat(".").concat(String.valueOf(8));
                settingItems.add(new AdvancetSettingItem(R.string.main_relay_func_settings_label, title, MainRadiorelayFuncSettingsFragment.newInstance(title)));
                title = settingParentTitle.concat(".").concat(String.valueOf(9));
                settingItems.add(new AdvancetSettingItem(R.string.main_dms_settings_label, title, MainDmsSettingsFragment.newInstance(title)));
            }
            // Items are handed over with setItems after clearItems, so the list shows only this
            // rebuild.
            adapter.setItems(settingItems);

        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain R.id.recyclerView for the view binding class to find.
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_main_label;
    }
}
