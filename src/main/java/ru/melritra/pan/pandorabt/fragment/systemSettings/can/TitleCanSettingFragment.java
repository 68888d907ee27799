/*
 * Shows a menu of the CAN setting sections and opens the chosen one through the shared listener.
 * applySettingData builds four entries. Each entry pairs a label, a numbered title and a new child
 * fragment created with that same title, so the child's own rows are numbered beneath it.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.can;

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

public class TitleCanSettingFragment extends SettingAbstractFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView; applySettingData clears and refills it.
     */
    AdvanceSettingFragmentAdapter adapter;
    private final int maxItems = 0x00000400;

    public static TitleCanSettingFragment newInstance(String parentTitle) {
        final TitleCanSettingFragment fragment = new TitleCanSettingFragment();
        fragment.settingParentTitle = parentTitle;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_can_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A tap on an entry passes its fragment and item id to listener.showFragment, which this
        // class inherits.
        adapter = new AdvanceSettingFragmentAdapter(item -> listener.showFragment(item.getFragment(), item.getItemId()));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // Entries are rebuilt only when both the table and the telemetry are present, even though
        // neither is read to build them.
        if (settingTable == null || telemetry == null) {
            return;
        }
        adapter.clearItems();
        List<AdvancetSettingItem> items = new ArrayList<>();
        // Numbering starts at 2 and i++ raises it after each use, so a parent of "3" gives "3.2",
        // "3.3", "3.4" and "3.5".
        int i = 2;
        String title = settingParentTitle.concat(".").concat(String.valueOf(i++));
        // New child fragments are created on every refresh, and the same title string serves as
        // the entry title and as the child's parent title.
        items.add(new AdvancetSettingItem(R.string.can_switch_calling_settings_label, title, CanSwitchCallingSettingsFragment.newInstance(title)));
        title = settingParentTitle.concat(".").concat(String.valueOf(i++));
        items.add(new AdvancetSettingItem(R.string.can_base_device_manage_settings_label, title, CanBaseDeviceManageSettingsFragment.newInstance(title)));
        title = settingParentTitle.concat(".").concat(String.valueOf(i++));
        items.add(new AdvancetSettingItem(R.string.can_slave_settings_label, title, CanSlaveSettingsFragment.newInstance(title)));
        title = settingParentTitle.concat(".").concat(String.valueOf(i++));
        items.add(new AdvancetSettingItem(R.string.can_spec_funct_settings_label, title, CanSpecFunctionsSettingsFragment.newInstance(title)));


        adapter.setItems(items);
    }

}
