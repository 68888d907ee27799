/*
 * Shows the GPRS connection period as a single seekbar row in a list and writes the user's changes
 * back into the inherited settingTable. initView builds the adapter with a click listener and
 * attaches it to recyclerView. applySettingData then rebuilds the row from the current
 * SettingTable and Telemetry each time it runs, so initView must run first. The row id given in
 * applySettingData must match the case in onValueChanged. The row is made non-editable while
 * telemetry reports panic active.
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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarWithExtremeValuesProtectSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.ProtectedTableSettingItem;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;
import ru.melritra.pan.pandorabt.dialog.SettingInfoDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class GprsCommunicationSettingsFragment extends SettingAbstractFragment {

    /**
     * Stores the parent title, which becomes the prefix of the row number; for example, a title
     * "3" gives the row number "3.1".
     */
    public static GprsCommunicationSettingsFragment newInstance(String settingParentTitle) {
        GprsCommunicationSettingsFragment fragment = new GprsCommunicationSettingsFragment();
        fragment.settingParentTitle=settingParentTitle;
        return fragment;
    }


    /**
     * Assigned by the view binding before initView runs; initView dereferences it without a null
     * check.
     */
    RecyclerView recyclerView;
    TableChangeSettingAdapter adapter;

    @Override
    public int getTitleResId() {
        return R.string.gprs_communication_label;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gprs_communication_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter is created only here, and applySettingData calls clearItems on it, so data
        // applied before initView would fail on a null adapter.
        adapter=new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {

                // Only protected items carry a lock message; a lock tap on any other item is
                // ignored.
                if(item instanceof ProtectedTableSettingItem)
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager returns null while the fragment is detached, so the dialog is
                // skipped rather than shown with no manager.
                if(getFragmentManager()==null)return;

                // The summary serves both as the dialog title argument and as the fragment tag.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if(settingTable==null&&item.getValue()!=null)return;

                switch (item.getId()){

                    // Id 0 is the first id handed out by id++ in applySettingData.
                    case 0://GPRS_CONNECTION_PERIOD
                        // The Integer from the seekbar is narrowed to a byte; 24, the largest
                        // bound passed in applySettingData, fits well within a byte.
                        settingTable.setGprsConnectionPeriod(((IntSeekbarWithExtremeValuesProtectSettingItem)item).getValue().byteValue());
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // The list does not take part in nested scrolling, so scrolling is left to an enclosing
        // container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        super.applySettingData(settingTable, telemetry);
        // Until both table and telemetry are known, the rows already in the adapter stay
        // unchanged.
        if(settingTable==null||telemetry==null)return;


        // Clearing first keeps repeated calls from appending a second copy of the row.
        adapter.clearItems();
        List<TableSettingItem> items=new ArrayList<>();

        int id=0;//GPRS_CONNECTION_PERIOD
        // The stored byte is converted with Converter.byteToInt for display. The numbers 1, 24 and
        // 0 are passed together with the hour unit text and the auto text, and the item interprets
        // them. The last two arguments are the resources for input and range errors.
        items.add(new IntSeekbarWithExtremeValuesProtectSettingItem(
                id++,
                settingParentTitle.concat(".").concat(String.valueOf(1)),
                getString(R.string.gprs_connection_period_label), getString(R.string.gprs_connection_period_prompt)
                , !telemetry.getPanicActive(),
                getString(R.string.protect_setting_message),
                Converter.byteToInt(settingTable.getGprsConnectionPeriod()),
                1,
                24,
                0,
                getString(R.string.hour_label),
                getString(R.string.gprs_connection_period_auto),
                "",R.string.text_setting_input_error,
                R.string.text_setting_range_error));

        // The adapter receives the whole list in one call after it is built.
        adapter.addItems(items);
    }
}
