/*
 * Shows two protected seekbar rows for the RF module and writes edits back into the shared
 * settingTable. applySettingData rebuilds both rows from the table and telemetry on each refresh,
 * and the listener created in initView maps row id 0 or 1 to the matching setter. Both rows are
 * IntSeekbarProtectSettingItem, the same class that onValueChanged casts to, and both lock while
 * telemetry reports panic active.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class MainRfModuleSettingsFragment extends SettingAbstractFragment {
    RecyclerView recyclerView;

    TableChangeSettingAdapter adapter;

    @SuppressWarnings("unused")
    public static MainRfModuleSettingsFragment newInstance(String settingPathTitle) {
        MainRfModuleSettingsFragment fragment = new MainRfModuleSettingsFragment();
        fragment.settingParentTitle = settingPathTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The lock and info handlers follow the same steps as in the radio relay settings screen;
        // only the value mapping differs.
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog((((ProtectedTableSettingItem) item).getLockMessage()));
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem changedItem) {
                if (settingTable == null && changedItem.getValue() != null) return;

                // Ids 0 and 1 follow the order in which applySettingData adds the rows; any other
                // id is ignored.
                switch (changedItem.getId()) {
                    case 0:
                        // Integer.byteValue keeps the low eight bits, so a delay of 200 is stored
                        // as the byte -56, which Converter.toUnsignedInt turns back before
                        // display.
                        settingTable.setSlaveRfmDelay(((IntSeekbarProtectSettingItem) changedItem).getValue().byteValue());
                        break;
                    case 1:
                        settingTable.setRfmPCoeff(((IntSeekbarProtectSettingItem) changedItem).getValue().byteValue());
                        break;
                }
            }
        });

        // recyclerView has to be bound by the ViewBinding class before this line runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_temp_sensor_settings;
    }


    @Override
    public int getTitleResId() {
        return R.string.main_rf_settings_label;
    }


    @Override
    protected void applySettingData(SettingTable table, Telemetry telemetry) {
        super.applySettingData(table, telemetry);
        // Beyond null table or telemetry, a missing device or device info also ends the refresh
        // early, and the current rows stay untouched.
        if (table == null || telemetry == null || serviceHandler.getDevice() == null
                || serviceHandler.getDevice().getInfo() == null)
            return;

        // Clearing before rebuilding keeps repeated refreshes from duplicating the two rows.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();
        // The stored byte is shown unsigned, so the seekbar gets values from 0 to 255 instead of
        // negative numbers; the row is numbered "<parent>.1".
        items.add(new IntSeekbarProtectSettingItem(0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.slave_rfm_delay_label),
                getString(R.string.slave_rfm_delay_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toUnsignedInt(table.getSlaveRfmDelay()),
                1, 255, 0, getString(R.string.sec_label),
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));
        // The coefficient is also read unsigned, numbered "<parent>.2", and shown with an empty
        // unit string.
        items.add(new IntSeekbarProtectSettingItem(1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.rfm_p_coeff_label),
                getString(R.string.rfm_p_coeff_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.toUnsignedInt(table.getRfmPCoeff()),
                1, 127, 1, "",
                R.string.text_setting_input_error,
                R.string.text_setting_range_error
        ));

        adapter.addItems(items);
    }
}
