/*
 * Shows an input settings screen as a RecyclerView list of setting rows and routes row actions
 * back into the inherited settingTable. initView builds the adapter with its click listener and
 * attaches it to the recyclerView that the view binding fills in, so binding must come first.
 * applySettingData then rebuilds the adapter's rows whenever setting data and telemetry arrive,
 * and it uses the adapter, so it relies on initView having run. A value change on row id 0 is
 * stored as the default input switch.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input;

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

public class DefaultInputSettingsFragment extends SettingAbstractFragment {

    /**
     * Created in initView and cleared and refilled on each applySettingData call.
     */
    TableChangeSettingAdapter adapter;

    /**
     * Package-private so DefaultInputSettingsFragment_ViewBinding in the same package can assign
     * it before initView uses it.
     */
    RecyclerView recyclerView;

    @Override
    public int getTitleResId() {
        return R.string.inputs_settings_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        adapter = new TableChangeSettingAdapter(getActivity(), new TableSettingViewHolder.SettingClickedListener() {
            @Override
            public void onSecurityClicked(TableSettingItem item) {
                // Only protected rows carry a lock message, so a security tap on any other row
                // type does nothing.
                if (item instanceof ProtectedTableSettingItem) {
                    showSecureDialog(((ProtectedTableSettingItem) item).getLockMessage());
                }
            }

            @Override
            public void onInfoClicked(TableSettingItem item) {
                // getFragmentManager returns null while the fragment is not attached to an
                // activity, and the info dialog is skipped then.
                if (getFragmentManager() == null)
                    return;

                // The row summary is also used as the fragment tag when the dialog is shown.
                SettingInfoDialog.newInstance(item.getSummary(), item.getDescription()).show(getFragmentManager(), item.getSummary());
            }

            @Override
            public void onValueChanged(TableSettingItem item) {
                if (settingTable == null && item.getValue() != null)
                    return;

                int id = item.getId();
                // Only id 0 is handled, and its value is read through a
                // BooleanSwitchProtectedSettingItem cast, so a row with id 0 of another type would
                // throw ClassCastException.
                if(id == 0) settingTable.setDefaultInputSwitch(((BooleanSwitchProtectedSettingItem) item).getValue());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingData, Telemetry telemetry) {
        super.applySettingData(settingData, telemetry);

        // When either the table or telemetry is missing, the rows already shown are left as they
        // were.
        if (settingData == null || telemetry == null)
            return;

        // Clearing before adding makes each data update replace the rows instead of appending to
        // them.
        adapter.clearItems();
        List<TableSettingItem> items = new ArrayList<>();

        adapter.addItems(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_output_control_fuel_settings;
    }
}
