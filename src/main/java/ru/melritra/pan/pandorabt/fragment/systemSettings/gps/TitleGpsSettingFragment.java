/*
 * Shows the top level of the GPS settings as a one-entry list whose entry opens
 * GpsGeneralSettingsFragment. initView creates the adapter with a click handler, and
 * applySettingData fills it once setting and telemetry data are present. A click passes the
 * entry's fragment and id to the inherited listener.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gps;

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

public class TitleGpsSettingFragment extends SettingAbstractFragment {

    RecyclerView recyclerView;

    AdvanceSettingFragmentAdapter adapter;

    private final int limit = 1024;

    public static TitleGpsSettingFragment newInstance(final String settingTitle) {
        final TitleGpsSettingFragment fragment = new TitleGpsSettingFragment();
        fragment.settingParentTitle = settingTitle;

        return fragment;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // Each click hands the item's own fragment instance and item id to the inherited listener.
        adapter = new AdvanceSettingFragmentAdapter(item -> listener.showSettingFragment(item.getFragment(), item.getItemId()));

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(final SettingTable table, final Telemetry telemetry) {
        super.applySettingData(table, telemetry);
        // A missing table or telemetry leaves the list unchanged.
        if (table == null || telemetry == null) return;

        adapter.clearItems();

        List<AdvancetSettingItem> items = new ArrayList<>();

        // The same summary is shown on the row and handed down as the child's parent title. With a
        // parent title "5", the row reads "5.1" and the child's rows become "5.1.1" and "5.1.2".
        String summary = settingParentTitle.concat(".").concat(String.valueOf(1));
        // A new child fragment is built on every call, so each data update replaces the instance
        // the row opens.
        items.add(new AdvancetSettingItem(R.string.gps_general_settings_label, summary, GpsGeneralSettingsFragment.newInstance(summary)));

        adapter.setItems(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_gps_label;
    }
}
