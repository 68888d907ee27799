/*
 * Shows three protected on/off switches for GPRS server events in a list and writes each toggle
 * back into the shared settingTable. initView must run before applySettingData. initView builds
 * the adapter, whose listener handles lock, info and value-change clicks, and attaches it to the
 * bound recyclerView. applySettingData then rebuilds the rows from a SettingTable and a Telemetry
 * each time it is called. The ids it gives the rows (0, 1, 2) are what onValueChanged switches on
 * to pick a setter.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.TableChangeSettingAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;

public class GprsServerEventSettingsFragment extends SettingAbstractFragment {

    /**
     * Created in initView and used by applySettingData, so data cannot be applied before the view
     * is initialised.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Assigned by GprsServerEventSettingsFragment_ViewBinding and set back to null when that
     * binding is unbound.
     */
    RecyclerView recyclerView;

    /**
     * settingParentTitle is the numbering prefix for the rows: with a prefix of "4.3", the rows
     * are shown as "4.3.1", "4.3.2" and "4.3.3".
     */
    public static GprsServerEventSettingsFragment newInstance(String settingParentTitle){
        GprsServerEventSettingsFragment fragment = new GprsServerEventSettingsFragment();
        fragment.settingParentTitle = settingParentTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected items carry a lock message; a click on any other kind of item
                // does nothing here.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }

            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // A detached fragment has no fragment manager, so no dialog is shown; the summary
                // doubles as the dialog's tag.
                if (getFragmentManager() == null) return;
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription())
                        .show(getFragmentManager(), item.getSummary());

            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null) return;
                // The cases match the ids given in applySettingData; each cast relies on those
                // rows all being BooleanSwitchProtectedSettingItem, and any other id changes
                // nothing.
                switch (item.getId()) {
                    case 0: {
                        settingTable.setGprsAlarmEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    }
                    case 1: {
                        settingTable.setGprsReconnectEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    }
                    case 2: {
                        settingTable.setGprsConstConnectEnabled(((BooleanSwitchProtectedSettingItem) item).getValue());
                        break;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // Both objects are needed to build the rows, so if either is missing the current list is
        // left as it is.
        if (settingTable == null || telemetry == null) return;

        // Clearing first stops repeated data updates from appending a second copy of every row.
        adapter.clearItems();

        List<TableSettingItem> items = new ArrayList<>();

        // Id 0 is routed to setGprsAlarmEnabled. Each row is passed the opposite of the telemetry
        // panic flag, so the rows' protection follows panic mode.
        items.add(new BooleanSwitchProtectedSettingItem(0,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.gprs_alarm_label),
                getString(R.string.gprs_alarm_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isGprsAlarmEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));
        // Id 1 is routed to setGprsReconnectEnabled and is numbered with the suffix .2.
        items.add(new BooleanSwitchProtectedSettingItem(1,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.gprs_reconnect_label),
                getString(R.string.gprs_reconnect_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isGprsReconnectEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        // Id 2 is routed to setGprsConstConnectEnabled and is numbered with the suffix .3.
        items.add(new BooleanSwitchProtectedSettingItem(2,
                settingParentTitle.concat(".").concat(String.valueOf(3)),
                getString(R.string.gprs_const_connect_label),
                getString(R.string.gprs_const_connect_prompt),
                !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isGprsConstConnectEnabled(),
                getString(R.string.setting_switch_value_enable),
                getString(R.string.setting_switch_value_disable)));

        adapter.addItems(items);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gprs_server_event_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.gprs_server_event_label;
    }
}
