/*
 * Shows the list of ten timer-channel blocks as a settings menu, with each row opening a
 * CurrentBlockSettingsFragment for one block. initView builds the adapter and wires up the
 * RecyclerView that ChannelBlockSettingFragment_ViewBinding fills in. applySettingData then
 * rebuilds the rows whenever both a setting table and telemetry are present. Both steps use the
 * adapter, so initView has to run before the first applySettingData call. Taps go to the inherited
 * listener together with the row's child fragment and dotted id.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.timerChannels;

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
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class ChannelBlockSettingFragment extends SettingAbstractFragment {

    /**
     * Assigned from R.id.recyclerView by ChannelBlockSettingFragment_ViewBinding and set back to
     * null by its unbind.
     */
    RecyclerView recyclerView;
    AdvanceSettingFragmentAdapter adapter;

    @Override
    public int getLayoutId(){
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_timer_channel_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each click passes the tapped item's prepared fragment and its id to the inherited
        // listener, and this class does no navigation itself.
        adapter = new AdvanceSettingFragmentAdapter(i -> listener.onItemClick(i.getFragment(),i.getItemId()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // If either argument is null, the current rows stay as they are rather than being cleared.
        if(settingTable != null && telemetry != null){
            // Clearing first and then calling setItems replaces the rows, so repeated updates do
            // not pile up duplicates.
            adapter.clearItems();
            List<AdvancetSettingItem> items = new ArrayList<>();
            // Row ids append a one-based suffix to settingParentTitle, so a parent of "4" gives
            // rows "4.1" through "4.10". A null settingParentTitle makes concat throw a
            // NullPointerException.
            String itemId = settingParentTitle.concat(".").concat(String.valueOf(1));
            // The block index passed to the child is zero-based while the id suffix is one-based,
            // so row 1 gets block 0 and uses the same id as its child fragment's parent title. A
            // new child fragment is built for every row on every rebuild.
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_1_label,itemId,CurrentBlockSettingsFragment.createInstance(0,R.string.title_setting_timer_channel_block_1_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(2));
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_2_label,itemId,CurrentBlockSettingsFragment.createInstance(1,R.string.title_setting_timer_channel_block_2_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(3));
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_3_label,itemId,CurrentBlockSettingsFragment.createInstance(2,R.string.title_setting_timer_channel_block_3_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(4));
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_4_label,itemId,CurrentBlockSettingsFragment.createInstance(3,R.string.title_setting_timer_channel_block_4_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(5));
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_5_label,itemId,CurrentBlockSettingsFragment.createInstance(4,R.string.title_setting_timer_channel_block_5_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(6));
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_6_label,itemId,CurrentBlockSettingsFragment.createInstance(5,R.string.title_setting_timer_channel_block_6_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(7));
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_7_label,itemId,CurrentBlockSettingsFragment.createInstance(6,R.string.title_setting_timer_channel_block_7_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(8));
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_8_label,itemId,CurrentBlockSettingsFragment.createInstance(7,R.string.title_setting_timer_channel_block_8_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(9));
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_9_label,itemId,CurrentBlockSettingsFragment.createInstance(8,R.string.title_setting_timer_channel_block_9_label,itemId)));
            itemId = settingParentTitle.concat(".").concat(String.valueOf(10));
            // The last row gets block index 9 and id suffix 10.
            items.add(new AdvancetSettingItem(R.string.title_setting_timer_channel_block_10_label,itemId,CurrentBlockSettingsFragment.createInstance(9,R.string.title_setting_timer_channel_block_10_label,itemId)));
            adapter.setItems(items);
        }
    }
}
