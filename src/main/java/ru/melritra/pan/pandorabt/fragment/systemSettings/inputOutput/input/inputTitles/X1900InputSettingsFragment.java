/*
 * Lists the input channels for the X19XX signal type and opens a per-input settings screen on tap.
 * initView creates the adapter and wires the RecyclerView and click handler. applySettingData then
 * rebuilds the rows whenever both the setting table and the telemetry are non-null. The row set
 * depends on the connected system. Five numbered inputs always appear. A sixth input is added only
 * when the signal name from the inherited serviceHandler, passed through Converter.decode and
 * Converter.normalizeString, equals the system_1911_bt_label string ignoring case. Three extra
 * rows follow in both cases.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.inputTitles;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.DefaultAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.InputTitleSettingItem;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.currentInput.CurrentInputSettingsFragment;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class X1900InputSettingsFragment extends SettingAbstractFragment {

    /**
     * Set by X1900InputSettingsFragment_ViewBinding and cleared on unbind.
     */
    RecyclerView recyclerView;
    /**
     * Created in initView; applySettingData depends on it already existing.
     */
    DefaultAdapter adapter;

    public static X1900InputSettingsFragment newInstance() {
        return new X1900InputSettingsFragment();
    }

    @Override
    protected void initView(Bundle bundle) {
        adapter = new DefaultAdapter(getActivity());
        adapter.setItemClickListener((position, model) -> {
            // Every row added in this class is an InputTitleSettingItem, so the cast holds.
            InputTitleSettingItem item = (InputTitleSettingItem) model;
            listener.onInputSelected(CurrentInputSettingsFragment.newInstance(item.getMaxLength(), item.getMinLength(), item.getFlags(), item.getInputType()), item.getInputType());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry t) {
        super.applySettingData(settingTable, t);
        // A null table or telemetry leaves the current rows in place.
        if (settingTable != null && t != null) {
            adapter.clearItems();
            List<ItemViewModel> models = new ArrayList<>();
            // Inputs 1 to 5 appear in both branches below. Inputs 2 and 5 get " +" on the
            // displayed text and the rest get " -". Their first, fifth and last arguments all
            // equal the row index.
            models.add(new InputTitleSettingItem(0, getString(R.string.input1_label).concat(" -"), R.string.input1_label, 0,
                    0,
                    0));
            models.add(new InputTitleSettingItem(1, getString(R.string.input2_label).concat(" +"), R.string.input2_label, 0,
                    1,
                    1));
            models.add(new InputTitleSettingItem(2, getString(R.string.input3_label).concat(" -"), R.string.input3_label, 0,
                    2,
                    2));
            models.add(new InputTitleSettingItem(3, getString(R.string.input4_label).concat(" -"), R.string.input4_label, 0,
                    3,
                    3));
            models.add(new InputTitleSettingItem(4, getString(R.string.input5_label).concat(" +"), R.string.input5_label, 0,
                    4,
                    4));
            // The 1911 BT system has an additional sixth input
            if (serviceHandler.getSignalData() != null && Converter.normalizeString(new String(Converter.decode(serviceHandler.getSignalData().getSignalName()))).equalsIgnoreCase(getString(R.string.system_1911_bt_label))) {
                // In the matching case, input 6 takes row index 5. This pushes the three extra
                // rows to last arguments 6, 7 and 8, for nine rows in total.
                models.add(new InputTitleSettingItem(5, getString(R.string.input6_label).concat(" -"), R.string.input6_label, 0,
                        5,
                        5));
                // The extra rows keep first arguments 9, 10 and 11 and fifth arguments 0, 1 and 2
                // in both branches; only the last argument shifts.
                models.add(new InputTitleSettingItem(9, getString(R.string.input_in_rhm_label), R.string.input_in_rhm_label, 2,
                        0,
                        6));
                models.add(new InputTitleSettingItem(10, getString(R.string.input_dms_1_label), R.string.input_dms_1_label, 2,
                        1,
                        7));
                models.add(new InputTitleSettingItem(11, getString(R.string.input_dms_2_label), R.string.input_dms_2_label, 2,
                        2,
                        8));
            } else {
                // This branch covers missing signal data or a name that does not match. The extra
                // rows take last arguments 5, 6 and 7 directly after input 5, giving eight rows.
                models.add(new InputTitleSettingItem(9, getString(R.string.input_in_rhm_label), R.string.input_in_rhm_label, 2,
                        0,
                        5));
                models.add(new InputTitleSettingItem(10, getString(R.string.input_dms_1_label), R.string.input_dms_1_label, 2,
                        1,
                        6));
                models.add(new InputTitleSettingItem(11, getString(R.string.input_dms_2_label), R.string.input_dms_2_label, 2,
                        2,
                        7));
            }

            // The list is handed over only after the branch has decided its length of eight or
            // nine.
            adapter.addItems(models);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout resource is shared with the other input-title fragments; only its
        // RecyclerView with id recyclerView is used.
        return R.layout.fragment_input_output_control_fuel_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.inputs_settings_label;
    }

}
