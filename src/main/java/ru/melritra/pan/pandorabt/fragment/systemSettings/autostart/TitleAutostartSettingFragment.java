/*
 * Top-level autostart menu that lists six sub-sections, each paired with a ready-made fragment.
 * Tapping a row asks the inherited listener to show that row's fragment. initView wires the
 * adapter to listener.showFragment, and applySettingData rebuilds the rows once both the setting
 * table and the telemetry are present. Each sub-fragment gets a numbered prefix built from the
 * parent title, so a parent of "3" gives "3.1" to "3.6".
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.AdvanceSettingFragmentAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.AdvancetSettingItem;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class TitleAutostartSettingFragment extends SettingAbstractFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final int bufferSize = 1024;

    /**
     * The adapter is created in initView and filled by applySettingData. It must exist before the
     * first refresh.
     */
    AdvanceSettingFragmentAdapter adapter;

    /**
     * The parent title becomes the first part of every section number on this menu.
     */
    public static TitleAutostartSettingFragment newInstance(String settingParentTitle) {
        TitleAutostartSettingFragment fragment = new TitleAutostartSettingFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_autostart_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A row tap passes both the item's fragment and its item id to the listener.
        adapter = new AdvanceSettingFragmentAdapter(item -> listener.showFragment(item.getFragment(), item.getItemId()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);

        // If either the table or the telemetry is null, the existing menu rows are kept unchanged.
        if (settingTable != null && telemetry != null){
            adapter.clearItems();

            List<AdvancetSettingItem> items = new ArrayList<>();
            // Each section number is the parent title plus the row's position. With parent "3",
            // this first row is "3.1", and the same string becomes the prefix inside the
            // sub-fragment.
            String mSettingParentTitle = settingParentTitle.concat(".").concat(String.valueOf(1));
            // Every refresh creates a new instance of each sub-fragment.
            items.add(new AdvancetSettingItem(R.string.autostart_general_settings_label, mSettingParentTitle, AutostartGeneralSettingsFragment.newInstance(mSettingParentTitle)));

            mSettingParentTitle = settingParentTitle.concat(".").concat(String.valueOf(2));
            items.add(new AdvancetSettingItem(R.string.autostart_start_stop_settings_label, mSettingParentTitle, AutostartStartStopSettingsFragment.newInstance(mSettingParentTitle)));

            mSettingParentTitle = settingParentTitle.concat(".").concat(String.valueOf(3));
            items.add(new AdvancetSettingItem(R.string.autostart_cover_immob_settings_label, mSettingParentTitle, AutostartCoverImmobSettingsFragment.newInstance(mSettingParentTitle)));

            mSettingParentTitle = settingParentTitle.concat(".").concat(String.valueOf(4));
            items.add(new AdvancetSettingItem(R.string.autostart_turbotimer_settings_label, mSettingParentTitle, AutostartTurbotimerSettingsFragment.newInstance(mSettingParentTitle)));

            mSettingParentTitle = settingParentTitle.concat(".").concat(String.valueOf(5));
            items.add(new AdvancetSettingItem(R.string.autostart_auto_autostart_settings_label, mSettingParentTitle, AutostartAutoAutostartSettingsFragment.newInstance(mSettingParentTitle)));

            mSettingParentTitle = settingParentTitle.concat(".").concat(String.valueOf(6));
            items.add(new AdvancetSettingItem(R.string.autostart_preheater_settings_label, mSettingParentTitle, AutostartPreheaterSettingsFragment.newInstance(mSettingParentTitle)));


            // The six rows are passed in display order, matching their numbers 1 to 6.
            adapter.setItems(items);
        }
    }
}
