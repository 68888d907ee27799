/*
 * Lists the five block sub-screens and opens the chosen one when a row is tapped. applySettingData
 * builds a numbered title for each entry from the parent title and creates the matching fragment
 * with that title. The adapter's click lambda passes the tapped entry's fragment and item id to
 * listener.openFragment. initView has to come first, because applySettingData uses the adapter it
 * creates.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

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

/**
 * A simple {@link Fragment} subclass.
 */
public class TitleBlockSettingFragment extends SettingAbstractFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AdvanceSettingFragmentAdapter adapter;
    private final int bufferSize = 1024;

    public TitleBlockSettingFragment() {
    }



    public static TitleBlockSettingFragment newInstance(String mSettingParentTitle) {
        TitleBlockSettingFragment f = new TitleBlockSettingFragment();
        f.settingParentTitle = mSettingParentTitle;
        return f;
    }

    @Override
    protected void initView(Bundle bundle) {
        // listener is inherited from the superclass; each tap opens the fragment stored on the
        // tapped entry.
        adapter = new AdvanceSettingFragmentAdapter(item -> listener.openFragment(item.getFragment(), item.getItemId()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetryData) {
        super.applySettingData(settingTable, telemetryData);
        // No entries are built unless both arguments are present, even though the entries read
        // neither.
        if (settingTable == null || telemetryData == null) return;
        // Each call creates fresh child fragments, which replace the ones from the previous call.
        adapter.clearItems();
        List<AdvancetSettingItem> items = new ArrayList<>();
        // With a parent title "3", the entries get "3.1" to "3.5". Each child receives the string
        // it is listed under, and the immobilizer and relay screens use it as the prefix of their
        // own row titles.
        String className = this.settingParentTitle.concat(".").concat(String.valueOf(1));
        items.add(new AdvancetSettingItem(R.string.block_algorithm_label, className, BlockAlgorithmSettingsFragment.newInstance(className)));

        className = this.settingParentTitle.concat(".").concat(String.valueOf(2));
        items.add(new AdvancetSettingItem(R.string.block_can_label, className, BlockCanSettingsFragment.newInstance(className)));

        className = this.settingParentTitle.concat(".").concat(String.valueOf(3));
        items.add(new AdvancetSettingItem(R.string.block_code_immob_label, className, BlockCodeImmobilizerSettingsFragment.newInstance(className)));

        className = this.settingParentTitle.concat(".").concat(String.valueOf(4));
        items.add(new AdvancetSettingItem(R.string.block_immob_label, className, BlockImmobilizerSettingsFragment.newInstance(className)));

        className = this.settingParentTitle.concat(".").concat(String.valueOf(5));
        items.add(new AdvancetSettingItem(R.string.block_relay_label, className, BlockRelaySettingsFragment.newInstance(className)));

        // Replaces the adapter's contents with the five entries in this order.
        adapter.setItems(items);
    }


    @Override
    public int getLayoutId() {
        // The layout must contain a view with id recyclerView for the binding to succeed.
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_block_label;
    }
}
