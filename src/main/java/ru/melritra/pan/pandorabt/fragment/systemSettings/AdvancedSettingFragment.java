/*
 * Builds the advanced settings menu. initView sets up a RecyclerView with a vertical list, divider
 * lines and an adapter whose click handler opens the clicked item's fragment through the listener.
 * Each applySettingData call rebuilds the item list from scratch and gives every item a sequential
 * string id. GSM and GPRS entries appear only when the setting data is longer than bufferLimit.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings;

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
import ru.melritra.pan.pandorabt.fragment.systemSettings.autostart.TitleAutostartSettingFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.block.TitleBlockSettingFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.can.TitleCanSettingFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.gprs.TitleGprsSettingFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.gps.TitleGpsSettingFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.gsm.TitleGsmSettingFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.main.TitleMainSettingFragment;

public class AdvancedSettingFragment extends SettingAbstractFragment {
    private final int bufferLimit = 1024;// GSM and GPRS items are listed only when the setting data is longer than this


    RecyclerView recyclerView;

    /**
     * Created in initView, so applySettingData must not run before it.
     */
    AdvanceSettingFragmentAdapter adapter;

    @Override
    public int getLayoutId() {
        return (R.layout.fragment_advanced_setting);
    }

    @Override
    protected void initView(Bundle inState) {

        // Forwards the item's fragment and id to the listener from the base class; the fragment
        // instance was created when the list was built.
        adapter = new AdvanceSettingFragmentAdapter(item -> {
            listener.openFragment(item.getFragment(), item.getItemId());
        });

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this.getContext()));
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // The base call runs first, and the length check below reads the inherited settingTable
        // field, not the parameter.
        super.applySettingData(settingTable, telemetry);


        // With either input missing, the method returns before clearing, so the previously shown
        // items stay.
        if (settingTable == null || telemetry == null)
            return;

        adapter.clearItems();
        List<AdvancetSettingItem> list = new ArrayList<>();

        // Ids follow n: Main 1, Autostart 2, Can 5. With long data they continue GSM 6, GPS 7,
        // Block 8, GPRS 9; otherwise GPS 6 and Block 7, so the GPS and Block ids depend on the
        // data length.
        int n = 1;
        String itemId = String.valueOf(n++);//Main
        list.add(new AdvancetSettingItem(R.string.title_setting_main_label, itemId, TitleMainSettingFragment.newInstance(itemId)));
        itemId = String.valueOf(n++);//Autostart
        list.add(new AdvancetSettingItem(R.string.title_setting_autostart_label, itemId, TitleAutostartSettingFragment.newInstance(itemId)));
        // ids 3 and 4 are skipped
        itemId = String.valueOf(n++);
        itemId = String.valueOf(n++);
        itemId = String.valueOf(n++);//Can
        list.add(new AdvancetSettingItem(R.string.title_setting_can_label, itemId, TitleCanSettingFragment.newInstance(itemId)));
        if (super.settingTable.getData().length > bufferLimit) {
            itemId = String.valueOf(n++);//GSM
            list.add(new AdvancetSettingItem(R.string.title_setting_gsm_label, itemId, TitleGsmSettingFragment.newInstance(itemId)));
            itemId = String.valueOf(n++);//GPS
            list.add(new AdvancetSettingItem(R.string.title_setting_gps_label, itemId, TitleGpsSettingFragment.newInstance(itemId)));
            itemId = String.valueOf(n++);//Block
            list.add(new AdvancetSettingItem(R.string.title_setting_block_label, itemId, TitleBlockSettingFragment.newInstance(itemId)));
            itemId = String.valueOf(n++);//GPRS
            list.add(new AdvancetSettingItem(R.string.title_setting_gprs_label, itemId, TitleGprsSettingFragment.newInstance(itemId)));
        } else {
            itemId = String.valueOf(n++);//GPS
            list.add(new AdvancetSettingItem(R.string.title_setting_gps_label, itemId, TitleGpsSettingFragment.newInstance(itemId)));
            itemId = String.valueOf(n++);//Block
            list.add(new AdvancetSettingItem(R.string.title_setting_block_label, itemId, TitleBlockSettingFragment.newInstance(itemId)));
        }
        adapter.setItems(list);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_activity_advanced_setting;
    }
}
