/*
 * Shows the GSM settings menu, a list of entries that each open a child settings screen. initView
 * wires the adapter so that tapping an entry passes that entry's fragment and id to the listener
 * inherited from the superclass. applySettingData fills the list, but only when both the table and
 * the telemetry are non-null.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gsm;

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

public class TitleGsmSettingFragment extends SettingAbstractFragment {
    RecyclerView recyclerView;

    AdvanceSettingFragmentAdapter adapter;
    private final int bufferSize = 1024;

    /**
     * Stores the numbering prefix. Each child uses the prefix plus its own number both as its
     * entry id and as its own prefix, so "2" gives children "2.1", "2.3" and "2.4", whose rows
     * then continue as "2.1.1" and so on.
     */
    public static TitleGsmSettingFragment newInstance(String settingParentTitle) {
        TitleGsmSettingFragment fragment = new TitleGsmSettingFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advanced_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_setting_gsm_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The inherited listener is dereferenced on every tap, so it must be set before any entry
        // is tapped.
        adapter = new AdvanceSettingFragmentAdapter(item -> listener.onSettingSelected(item.getFragment(), item.getItemId())
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        super.applySettingData(table, telemetry);
        if (table == null || telemetry == null)
            return;
        // Clearing before setItems keeps repeated calls from piling up entries. Each call also
        // creates new child fragment instances, so a tap opens the fragment built by the most
        // recent call.
        adapter.clearItems();
        List<AdvancetSettingItem> settings = new ArrayList<>();
        settings.add(new AdvancetSettingItem(R.string.gsm_phone_number_settings_label, settingParentTitle.concat(".").concat(String.valueOf(1)),
                GsmPhoneNumberSettingsFragment.newInstance(settingParentTitle.concat(".").concat(String.valueOf(1))))
        );
        settings.add(new AdvancetSettingItem(R.string.gsm_add_func_settings_label, settingParentTitle.concat(".").concat(String.valueOf(3)),
                GsmAddFunctionSettingsFragment.newInstance(settingParentTitle.concat(".").concat(String.valueOf(3))))
        );
        settings.add(new AdvancetSettingItem(R.string.gsm_save_res_settings_label, settingParentTitle.concat(".").concat(String.valueOf(4)),
                GsmSaveResSettingsFragment.newInstance(settingParentTitle.concat(".").concat(String.valueOf(4))))
        );
        adapter.setItems(settings);

    }
}
