/*
 * Shows a fixed, tappable list of seventeen output rows and, when one is tapped, asks the host
 * listener to open the output function settings screen for that row. initView wires the click
 * handler and sets up the RecyclerView. applySettingData rebuilds the rows each time both a
 * setting table and telemetry are present. The RecyclerView field is filled by
 * X31xxOutputSettingsFragment_ViewBinding, which must happen before initView, or the calls on it
 * fail with a NullPointerException.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.outputTitles;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.DefaultAdapter;
import ru.melritra.pan.pandorabt.adapter.component.SimpleDividerItemDecoration;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.OutputTitleSettingItem;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.func.BaseOutputFunctionSettingsFragment;

public class X31xxOutputSettingsFragment extends SettingAbstractFragment {
    /**
     * Written by X31xxOutputSettingsFragment_ViewBinding and cleared by its unbind, which is why
     * it is package-private.
     */
    RecyclerView recyclerView;

    /**
     * Created in initView; applySettingData relies on it, so initView must run first.
     */
    DefaultAdapter adapter;

    public static X31xxOutputSettingsFragment newInstance() {
        return new X31xxOutputSettingsFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new DefaultAdapter(getActivity());
        adapter.setItemClickListener(new DefaultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemViewModel item) {
                // Every row added below is an OutputTitleSettingItem, so the cast holds. The
                // adapter position is ignored, which keeps taps correct even though the list has a
                // gap.
                OutputTitleSettingItem settingItem = ((OutputTitleSettingItem) item);
                // Uses SignalType.X19XX, the same signal type as the X1900 list, and passes the
                // row's flags both to the new screen and to openFragment.
                listener.openFragment(BaseOutputFunctionSettingsFragment.createForSignalType(SignalType.X19XX, settingItem.getPosition(), settingItem.getFlags()), settingItem.getFlags());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // The list takes no part in nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        // The base class runs first. The early return below skips the rebuild when either argument
        // is null and keeps the rows already shown.
        super.applySettingData(settingTable, telemetry);
        if (settingTable == null || telemetry == null) return;

        // Clearing first makes each call replace the rows rather than append seventeen more.
        adapter.clearItems();

        List<ItemViewModel> items = new ArrayList<>();

        // Output 2 is not listed for this device
        items.add(new OutputTitleSettingItem(0, getString(R.string.output1_label), R.string.output1_label, 0));
        // Both numbers jump from 0 to 2 here, so the adapter position no longer equals the last
        // number; for example, position 1 holds the row built with 2 and 2.
        items.add(new OutputTitleSettingItem(2, getString(R.string.output3_label), R.string.output3_label, 2));
        items.add(new OutputTitleSettingItem(3, getString(R.string.output4_label), R.string.output4_label, 3));
        items.add(new OutputTitleSettingItem(4, getString(R.string.output5_label), R.string.output5_label, 4));
        items.add(new OutputTitleSettingItem(5, getString(R.string.output6_label), R.string.output6_label, 5));
        items.add(new OutputTitleSettingItem(6, getString(R.string.output7_label), R.string.output7_label, 6));
        items.add(new OutputTitleSettingItem(7, getString(R.string.output8_label), R.string.output8_label, 7));
        items.add(new OutputTitleSettingItem(8, getString(R.string.output9_label), R.string.output9_label, 8));
        items.add(new OutputTitleSettingItem(9, getString(R.string.output10_label), R.string.output10_label, 9));
        items.add(new OutputTitleSettingItem(10, getString(R.string.output11_label), R.string.output11_label, 10));
        // As in the X1900 list, the first number jumps to 20 to 26 here while the last number
        // continues 11 to 17.
        items.add(new OutputTitleSettingItem(20, getString(R.string.di_r1_label), R.string.di_r1_label, 11));
        items.add(new OutputTitleSettingItem(21, getString(R.string.di_r2_label), R.string.di_r2_label, 12));
        items.add(new OutputTitleSettingItem(22, getString(R.string.di_r3_label), R.string.di_r3_label, 13));
        items.add(new OutputTitleSettingItem(23, getString(R.string.di_r4_label), R.string.di_r4_label, 14));
        items.add(new OutputTitleSettingItem(24, getString(R.string.di_r5_label), R.string.di_r5_label, 15));
        items.add(new OutputTitleSettingItem(25, getString(R.string.di_vkey_label), R.string.di_vkey_label, 16));
        items.add(new OutputTitleSettingItem(26, getString(R.string.ps_vkey_label), R.string.ps_vkey_label, 17));

        adapter.addItems(items);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a RecyclerView with id recyclerView, because the binding class
        // requires it.
        return R.layout.fragment_input_output_control_fuel_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.outputs_settings_label;
    }
}
