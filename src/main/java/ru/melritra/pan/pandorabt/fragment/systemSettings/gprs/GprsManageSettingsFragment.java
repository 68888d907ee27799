/*
 * Shows two on/off switches, GPRS management and GPRS disarm, and stores each toggle in
 * settingTable. initView creates the adapter and listener and attaches them to the bound
 * recyclerView. applySettingData, which needs that adapter, rebuilds the rows from current data.
 * The ids 0 and 1, handed out in order, tie each row to a case in onValueChanged. Both switches
 * are locked while telemetry reports panic active.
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

public class GprsManageSettingsFragment extends SettingAbstractFragment {
    /**
     * Stores param1 as the prefix for the row numbers ".1" and ".2".
     */
    public static GprsManageSettingsFragment newInstance(String param1) {
        GprsManageSettingsFragment fragment = new GprsManageSettingsFragment();
        fragment.settingParentTitle=param1;
        return fragment;
    }

    /**
     * Assigned by the view binding before initView dereferences it.
     */
    RecyclerView recyclerView;
    /**
     * Created in initView; applySettingData assumes it already exists.
     */
    TableChangeSettingAdapter adapter;

    @Override
    public int getTitleResId() {
        return R.string.gprs_manage_label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gprs_manage_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter=new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {

                // Lock messages exist only on protected items; other items ignore the tap.
                if(item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // The info dialog needs a fragment manager, which is null while the fragment is
                // detached.
                if(getFragmentManager()==null)return;

                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                // settingTable is the inherited field that each setter below writes into.
                if(settingTable==null&&item.getValue()!=null)return;

                switch (item.getId()){

                    // Matches the first switch built in applySettingData.
                    case 0://GPRS_MANAGE
                        settingTable.setGprsManageEnabled(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;

                    // Matches the second switch, id 1.
                    case 1://GPRS_DISARM
                        settingTable.setGprsDisarmEnabled(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is attached once here; later data changes go through clearItems and
        // addItems.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);

        // Nothing is rebuilt until both the table and telemetry are available.
        if(settingTable==null||telemetry==null)return;


        // Clearing before adding keeps repeated calls from doubling the rows.
        adapter.clearItems();
        List<TableSettingItem> items=new ArrayList<>();

        int id=0;//GPRS_MANAGE
        // The current state is read from the inherited settingTable field after
        // super.applySettingData, not from the parameter. The two trailing strings label the
        // enabled and disabled states.
        items.add(new BooleanSwitchProtectedSettingItem(
                id++,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.gprs_manage_setting_label), getString(R.string.gprs_manage_setting_prompt)
                , !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), this.settingTable.isGprsManageEnabled(),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // Second row, id 1, row number ".2", built the same way from the disarm flag.
        items.add(new BooleanSwitchProtectedSettingItem(
                id++,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.gprs_disarm_label), getString(R.string.gprs_disarm_prompt)
                , !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), this.settingTable.isGprsDisarmEnabled(),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // Both rows reach the adapter in a single call.
        adapter.addItems(items);
    }


}
