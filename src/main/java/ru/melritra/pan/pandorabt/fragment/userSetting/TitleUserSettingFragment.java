/*
 * Shows the user-settings menu as a list of six entries, each of which opens its own settings
 * fragment through the inherited listener when tapped. initView builds the adapter and wires up
 * the RecyclerView. applySettingData fills the adapter once both a setting table and telemetry are
 * present, so initView must have run before it.
 */
package ru.melritra.pan.pandorabt.fragment.userSetting;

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

public class TitleUserSettingFragment extends SettingAbstractFragment {
    RecyclerView recyclerView;
    AdvanceSettingFragmentAdapter adapter;
    private final int bufferSize;

    public TitleUserSettingFragment() {
        bufferSize = 1024;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advanced_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The click callback passes the tapped entry's own fragment instance and id to the
        // listener, so navigation follows the item rather than its position in the list.
        adapter = new AdvanceSettingFragmentAdapter(item -> {
            listener.showSettingFragment(item.getFragment(), item.getItemId());
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_activity_user_setting;
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        super.applySettingData(table, telemetry);
        // If either input is missing, the list keeps whatever items it already had.
        if (table == null || telemetry == null) {
            return;
        }
        // Clearing first makes each call replace the list instead of appending to it, and every
        // call creates new fragment instances for the six entries.
        adapter.clearItems();
        List<AdvancetSettingItem> list = new ArrayList<>();
        list.add(new AdvancetSettingItem(R.string.user_main_settings_label, "", new UserMainSettingFragment()));
        list.add(new AdvancetSettingItem(R.string.user_autostart_label, "", new UserAutoStartSettingFragment()));
        list.add(new AdvancetSettingItem(R.string.user_webasto_label, "", new UserWebastoSettingFragment()));
        list.add(new AdvancetSettingItem(R.string.user_sensors_label, "", new UserSensorSettingFragment()));
        list.add(new AdvancetSettingItem(R.string.user_hands_free_label, "", new UserHandsFreeSettingFragment()));
        list.add(new AdvancetSettingItem(R.string.user_immobil_label, "", new UserImmobilSettingFragment()));
        adapter.setItems(list);
    }
}
