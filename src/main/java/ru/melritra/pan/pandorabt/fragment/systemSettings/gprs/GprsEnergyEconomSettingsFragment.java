/*
 * Shows two on/off switches, GPRS economy and GPRS economy in roaming, and writes each toggle into
 * settingTable. initView sets up the adapter and its listener on the bound recyclerView.
 * applySettingData rebuilds both rows whenever new data arrives, so it depends on initView having
 * run. Row ids 0 and 1, given in creation order, are what onValueChanged switches on. Both
 * switches are locked while telemetry reports panic active.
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

public class GprsEnergyEconomSettingsFragment extends SettingAbstractFragment {
    /**
     * Android recreates fragments through a public no-argument constructor, so this constructor
     * has to stay.
     */
    public GprsEnergyEconomSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores param1 as the prefix for the row numbers ".1" and ".2".
     */
    public static GprsEnergyEconomSettingsFragment newInstance(String param1) {
        GprsEnergyEconomSettingsFragment fragment = new GprsEnergyEconomSettingsFragment();
        fragment.settingParentTitle=param1;
        return fragment;
    }

    /**
     * Assigned by the view binding before initView dereferences it.
     */
    RecyclerView recyclerView;
    TableChangeSettingAdapter adapter;

    @Override
    public int getTitleResId() {
        return R.string.gprs_energy_econom_label;
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout resource as GprsManageSettingsFragment; the binding only needs a
        // RecyclerView with id recyclerView in it.
        return R.layout.fragment_gprs_manage_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter=new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {

                // Only protected items supply a lock message to show.
                if(item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // No info dialog is shown while no fragment manager is available.
                if(getFragmentManager()==null)return;

                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                // settingTable here is the inherited field, not the parameter of applySettingData.
                if(settingTable==null&&item.getValue()!=null)return;

                switch (item.getId()){

                    // Id 0 is the first switch created in applySettingData.
                    case 0://GPRS_ECONOM
                        settingTable.setGprsEconomEnabled(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;

                    // Id 1 is the roaming switch, the second one added.
                    case 1://GPRS_ECONOM_IN_ROAMING
                        settingTable.setGprsEconomInRoamingEnabled(((BooleanSwitchProtectedSettingItem)item).getValue());
                        break;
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

        // Rows are rebuilt only when both inputs are present.
        if(settingTable==null||telemetry==null)return;


        // Clearing first prevents duplicate switches when data is applied again.
        adapter.clearItems();
        List<TableSettingItem> items=new ArrayList<>();

        int id=0;//GPRS_ECONOM
        // The initial state is read from the inherited settingTable field after the super call,
        // not from the parameter checked above. Both must refer to the current table for the
        // switch to show it. The last two strings are the labels for the enabled and disabled
        // states.
        items.add(new BooleanSwitchProtectedSettingItem(
                id++,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.gprs_econom_label), getString(R.string.gprs_econom_prompt)
                , !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message), this.settingTable.isGprsEconomEnabled(),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // Second row, id 1, row number ".2"; it is built the same way from the roaming flag.
        items.add(new BooleanSwitchProtectedSettingItem(
                id++,
                settingParentTitle.concat(".").concat(String.valueOf(2)),
                getString(R.string.gprs_econom_in_rouming_label), getString(R.string.gprs_econom_in_rouming_prompt)
                , !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                this.settingTable.isGprsEconomInRoamingEnabled(),
                getString(R.string.setting_switch_value_enable), getString(R.string.setting_switch_value_disable)));

        // Both switches reach the adapter together in one call.
        adapter.addItems(items);
    }
}
