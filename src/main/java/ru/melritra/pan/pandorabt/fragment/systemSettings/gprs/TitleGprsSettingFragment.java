/*
 * Lists six GPRS setting groups as menu rows. Tapping a row asks the inherited listener to open
 * that group's fragment. Each time applySettingData runs with a table and telemetry, the rows are
 * rebuilt with titles numbered parent.1 to parent.6. Each child fragment gets its own title as its
 * prefix, so its rows continue the same numbering.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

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

public class TitleGprsSettingFragment extends SettingAbstractFragment {

    /**
     * Assigned by TitleGprsSettingFragment_ViewBinding and nulled again on unbind.
     */
    RecyclerView recyclerView;

    AdvanceSettingFragmentAdapter adapter;
    private final int bufferSize = 1024;


    public static TitleGprsSettingFragment newInstance(String settingParentTitle) {

        TitleGprsSettingFragment fragment = new TitleGprsSettingFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every row carries its target fragment and id, and the click hands both to
        // listener.openFragment.
        adapter = new AdvanceSettingFragmentAdapter(item -> listener.openFragment(item.getFragment(), item.getItemId()));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void applySettingData(SettingTable settingTable, final Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // Rows, and the child fragments behind them, are built only when both a table and a
        // telemetry are present.
        if (settingTable == null || telemetry == null) return;

        // Clearing first stops repeated data updates from doubling the menu.
        adapter.clearItems();

        List<AdvancetSettingItem> items = new ArrayList<>();
        // The same variable is reused for each row. With a parent title of "4", this row gets
        // "4.1", and GprsConnectionSettingsFragment numbers its own rows from "4.1".
        String tmpTitle = settingParentTitle.concat(".").concat(String.valueOf(1));
        // Each call creates new child fragment instances for every row, so an opened screen always
        // belongs to the latest rebuild.
        items.add(new AdvancetSettingItem(R.string.gprs_connection_label,
                tmpTitle,
                GprsConnectionSettingsFragment.newInstance(tmpTitle)));
        tmpTitle = settingParentTitle.concat(".").concat(String.valueOf(2));
        items.add(new AdvancetSettingItem(R.string.gprs_communication_label,
                tmpTitle,
                GprsCommunicationSettingsFragment.newInstance(tmpTitle)));
        tmpTitle = settingParentTitle.concat(".").concat(String.valueOf(3));
        items.add(new AdvancetSettingItem(R.string.gprs_server_event_label,
                tmpTitle,
                GprsServerEventSettingsFragment.newInstance(tmpTitle)));
        tmpTitle = settingParentTitle.concat(".").concat(String.valueOf(4));
        items.add(new AdvancetSettingItem(R.string.gprs_manage_label,
                tmpTitle,
                GprsManageSettingsFragment.newInstance(tmpTitle)));
        tmpTitle = settingParentTitle.concat(".").concat(String.valueOf(5));
        items.add(new AdvancetSettingItem(R.string.gprs_energy_econom_label,
                tmpTitle,
                GprsEnergyEconomSettingsFragment.newInstance(tmpTitle)));
        tmpTitle = settingParentTitle.concat(".").concat(String.valueOf(6));
        // The sixth row opens GprsServerSettingsFragment, which edits the server address and port.
        items.add(new AdvancetSettingItem(R.string.gprs_server_label,
                tmpTitle,
                GprsServerSettingsFragment.newInstance(tmpTitle)));

        adapter.setItems(items);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_gprs_label;
    }
}
